/*
 * Maps a seat record between a ksoap2 SOAP object and seven public String fields. The SoapObject
 * constructor copies each named element it finds into the field of the same name, and leaves the
 * others null. For sending, the serializer reads fields by index through getProperty and learns
 * each index's element name and type from getPropertyInfo. Both methods use the same index order,
 * and getPropertyCount gives the number of indices.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class seat implements KvmSerializable {
					/**
					 * Each of the seven fields stays null until the SOAP constructor finds a
					 * usable element with the same name.
					 */
					public String column ;
					public String fare ;  
					public String quota ;
					public String row ;
					public String seatNo ;
					  public String seatStatus ;
					  public String type ;

	public seat() {
	}

	/** Fills the fields from a SOAP response object. **/
	public seat(SoapObject inObj) {
		// With a null response, the object keeps all fields null, exactly as the no-argument
		// constructor leaves it.
		if (inObj == null)
			return;

		// hasProperty is checked first so that an absent element never reaches ksoap2's
		// getProperty by name, which fails on unknown names.
		if (inObj.hasProperty("column")) {
			Object obj = inObj.getProperty("column");
			// The exact class comparison takes only a plain SoapPrimitive. For example,
			// <fare>450</fare> parsed as a primitive sets fare to "450". Any other value type,
			// such as a nested SoapObject, leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.column = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.column = (String) obj;
			}
		}

		if (inObj.hasProperty("fare")) {
			Object obj = inObj.getProperty("fare");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.fare = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.fare = (String) obj;
			}
		}

		if (inObj.hasProperty("quota")) {
			Object obj = inObj.getProperty("quota");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.quota = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.quota = (String) obj;
			}
		}

		if (inObj.hasProperty("row")) {
			Object obj = inObj.getProperty("row");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.row = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.row = (String) obj;
			}
		}
		
		if (inObj.hasProperty("seatNo")) {
			Object obj = inObj.getProperty("seatNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.seatNo = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.seatNo = (String) obj;
			}
		}
		if (inObj.hasProperty("seatStatus")) {
			Object obj = inObj.getProperty("seatStatus");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.seatStatus = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.seatStatus = (String) obj;
			}
		}
		if (inObj.hasProperty("type")) {
			Object obj = inObj.getProperty("type");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.type = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.type = (String) obj;
			}
		}
		
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// Index 0..6 follows field declaration order and must stay aligned with getPropertyInfo.
		// For example, index 4 returns seatNo here and is named "seatNo" there.
		switch (propertyIndex) {
		case 0:
			return column;
		case 1:
			return fare;
		case 2:
			return quota;
		case 3:
			return row;
		case 4:
			return seatNo;
		case 5:
			return seatStatus;

		case 6:
			return type;
		}
		// An index outside 0..6 yields null, not an exception.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// This count must equal the number of switch cases in getProperty and getPropertyInfo, or
		// the serializer will skip fields or ask for indices that return null.
		return 7;
	}

	@Override
	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo propertyInfo) {
		 switch (propertyIndex) {
			case 0:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "column";
				break;
			case 1:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "fare";
				break;
			case 2:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "quota";
				break;
			case 3:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "row";
				break;
			case 4:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "seatNo";
				break;
			case 5:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "seatStatus";
				break;

			case 6:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "type";
				break;
			
			
			// An unknown index leaves propertyInfo exactly as the caller passed it.
			default:
				break;
			}
		}

				

	@Override
	public void setProperty(int index, Object value) {
		
	}




	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String innerText) {
		
		
	}

	
	
	

}
