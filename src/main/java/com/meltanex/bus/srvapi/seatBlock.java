/*
 * Maps a seat-block request or response between a ksoap2 SOAP object and 37 public fields. Most
 * fields are Strings, some hold nested serializable objects (place, boardingPoints,
 * passengerAddress), and two hold vector wrappers. The SoapObject constructor walks the named
 * elements one by one. It copies primitive text into String fields and builds nested objects by
 * handing the child SoapObject to that type's own constructor. For sending, getProperty and
 * getPropertyInfo use one shared index order, 0..36, with getPropertyCount fixed at 37. For five
 * fields the wire element names differ from the Java field names.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class seatBlock implements KvmSerializable {
					/**
					 * Fields are listed in the same order as the serialization indices, so a new
					 * field must be inserted at the matching position in getProperty,
					 * getPropertyInfo and the count.
					 */
					public String arrivalDate ;
					public String arrivalTime ;  
				    public place biFromPlace ;
				    public place biToPlace ;
				    public String biWSClientRefNo ;
				   public String biWSOBNo ;
				   public boardingPoints boardingPoint ;
				   public String busID ;
				   public String classIDField ;
				   public String classLayoutIDField ;
				   public String classNameField ;
				   public String corpCode ;
				   public String departureTime ;
				   public String distance ;
				    public boardingPoints dropOffPoint ;
				    public String idProofLookupID ;
				  public String idProofName ;
				  public String idProofReference ;
				  public String journeyDate ;
				  public String oumID ;
				   public passengerAddress passengerAddress ;
				   public String returnServiceIDField ;
				    public String returnStuIDField ;
				    public String routeNo ;
				    public VectorString seatBlockIDs ;
				    public String seatBlockMessage ;
				    public String seatBlockStatus ;
				    public VectorselectedSeat selectedSeats ;
				    public String serviceID ;
				    public place stuFromPlace ;
				    public String stuID ;
				    public place stuToPlace ;
				    public String stuWSRefNo ;
				    public String totalPassengers ;
				    public String tripCode ;
				    public String tripNo ;
				    public String tripType ;

	public seatBlock() {
	}

	/** Fills the fields from a SOAP response object. **/
	public seatBlock(SoapObject inObj) {
		// A null response leaves every field null, the same as the no-argument constructor.
		if (inObj == null)
			return;
		
		if (inObj.hasProperty("arrivalDate")) {
			Object obj = inObj.getProperty("arrivalDate");
			// Only an exact SoapPrimitive, or a value already typed as String, is copied. For
			// example, <arrivalTime>21:30</arrivalTime> sets arrivalTime to "21:30". An element of
			// any other shape leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.arrivalDate = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.arrivalDate = (String) obj;
			}
		}
		if (inObj.hasProperty("arrivalTime")) {
			Object obj = inObj.getProperty("arrivalTime");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.arrivalTime = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.arrivalTime = (String) obj;
			}
		}
		
		// Nested elements are cast straight to SoapObject, so this element must arrive as a
		// complex value. A primitive here would throw ClassCastException and abort the whole
		// constructor, leaving later fields unset.
		if (inObj.hasProperty("biFromPlace")) {
			SoapObject j = (SoapObject) inObj.getProperty("biFromPlace");
			this.biFromPlace = new place(j);
		}
		
		if (inObj.hasProperty("biToPlace")) {
			SoapObject j = (SoapObject) inObj.getProperty("biToPlace");
			this.biToPlace = new place(j);
		}
		
if (inObj.hasProperty("biWSClientRefNo")) {
	Object obj = inObj.getProperty("biWSClientRefNo");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.biWSClientRefNo = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.biWSClientRefNo = (String) obj;
	}
}
if (inObj.hasProperty("biWSOBNo")) {
	Object obj = inObj.getProperty("biWSOBNo");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.biWSOBNo = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.biWSOBNo = (String) obj;
	}
}
		// boardingPoint and dropOffPoint are both parsed with the boardingPoints type from their
		// own child elements.
		if (inObj.hasProperty("boardingPoint")) {
			SoapObject j = (SoapObject) inObj.getProperty("boardingPoint");
			this.boardingPoint = new boardingPoints(j);
		}

if (inObj.hasProperty("busID")) {
	Object obj = inObj.getProperty("busID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.busID = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.busID = (String) obj;
	}
}

// The wire element is classID but the value lands in classIDField. classLayoutID, className,
// returnServiceID and returnStuID follow the same pattern. When renaming, keep the string literal
// aligned with getPropertyInfo, not with the field name.
if (inObj.hasProperty("classID")) {
	Object obj = inObj.getProperty("classID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.classIDField = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.classIDField = (String) obj;
	}
}
if (inObj.hasProperty("classLayoutID")) {
	Object obj = inObj.getProperty("classLayoutID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.classLayoutIDField = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.classLayoutIDField = (String) obj;
	}
}
if (inObj.hasProperty("className")) {
	Object obj = inObj.getProperty("className");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.classNameField = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.classNameField = (String) obj;
	}
}
if (inObj.hasProperty("corpCode")) {
	Object obj = inObj.getProperty("corpCode");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.corpCode = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.corpCode = (String) obj;
	}
}
if (inObj.hasProperty("departureTime")) {
	Object obj = inObj.getProperty("departureTime");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.departureTime = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.departureTime = (String) obj;
	}
}
if (inObj.hasProperty("distance")) {
	Object obj = inObj.getProperty("distance");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.distance = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.distance = (String) obj;
	}
}
		// Same cast rule as the other nested elements: dropOffPoint must be a SoapObject when
		// present.
		if (inObj.hasProperty("dropOffPoint")) {
			SoapObject j = (SoapObject) inObj.getProperty("dropOffPoint");
			this.dropOffPoint = new boardingPoints(j);
		}
		
if (inObj.hasProperty("idProofLookupID")) {
	Object obj = inObj.getProperty("idProofLookupID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.idProofLookupID = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.idProofLookupID = (String) obj;
	}
}
if (inObj.hasProperty("idProofName")) {
	Object obj = inObj.getProperty("idProofName");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.idProofName = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.idProofName = (String) obj;
	}
}

if (inObj.hasProperty("idProofReference")) {
	Object obj = inObj.getProperty("idProofReference");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.idProofReference = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.idProofReference = (String) obj;
	}
}

if (inObj.hasProperty("journeyDate")) {
	Object obj = inObj.getProperty("journeyDate");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.journeyDate = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.journeyDate = (String) obj;
	}
}

if (inObj.hasProperty("oumID")) {
	Object obj = inObj.getProperty("oumID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.oumID = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.oumID = (String) obj;
	}
}

		// The field shares its name with its type. In the new expression Java reads the name as
		// the type, so this builds a passengerAddress from the child element.
		if (inObj.hasProperty("passengerAddress")) {
			SoapObject j = (SoapObject) inObj.getProperty("passengerAddress");
			this.passengerAddress = new passengerAddress(j);
		}

// Read from returnServiceID and stored in returnServiceIDField, matching the name emitted at index
// 21.
if (inObj.hasProperty("returnServiceID")) {
	Object obj = inObj.getProperty("returnServiceID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.returnServiceIDField = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.returnServiceIDField = (String) obj;
	}
}
if (inObj.hasProperty("returnStuID")) {
	Object obj = inObj.getProperty("returnStuID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.returnStuIDField = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.returnStuIDField = (String) obj;
	}
}

if (inObj.hasProperty("routeNo")) {
	Object obj = inObj.getProperty("routeNo");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.routeNo = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.routeNo = (String) obj;
	}
}

// The list of block identifiers is built by VectorString from the child SoapObject. Its element
// handling lives in that class.
if (inObj.hasProperty("seatBlockIDs")) {
	SoapObject j = (SoapObject) inObj.getProperty("seatBlockIDs");
	this.seatBlockIDs = new VectorString(j);
}
if (inObj.hasProperty("seatBlockMessage")) {
	Object obj = inObj.getProperty("seatBlockMessage");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.seatBlockMessage = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.seatBlockMessage = (String) obj;
	}
}

if (inObj.hasProperty("seatBlockStatus")) {
	Object obj = inObj.getProperty("seatBlockStatus");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.seatBlockStatus = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.seatBlockStatus = (String) obj;
	}
}
		// Selected seats come as a child SoapObject that VectorselectedSeat turns into its own
		// collection.
		if (inObj.hasProperty("selectedSeats")) {
			SoapObject j = (SoapObject) inObj.getProperty("selectedSeats");
			this.selectedSeats = new VectorselectedSeat(j);
		}

if (inObj.hasProperty("serviceID")) {
	Object obj = inObj.getProperty("serviceID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.serviceID = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.serviceID = (String) obj;
	}
}
		// The stu-side places are parsed like the bi-side ones, each from its own child element
		// through the place constructor.
		if (inObj.hasProperty("stuFromPlace")) {
			SoapObject j = (SoapObject) inObj.getProperty("stuFromPlace");
			this.stuFromPlace = new place(j);
		}
		

if (inObj.hasProperty("stuID")) {
	Object obj = inObj.getProperty("stuID");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.stuID = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.stuID = (String) obj;
	}
}
		if (inObj.hasProperty("stuToPlace")) {
			SoapObject j = (SoapObject) inObj.getProperty("stuToPlace");
			this.stuToPlace = new place(j);
		}
		

if (inObj.hasProperty("stuWSRefNo")) {
	Object obj = inObj.getProperty("stuWSRefNo");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.stuWSRefNo = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.stuWSRefNo = (String) obj;
	}
}
if (inObj.hasProperty("totalPassengers")) {
	Object obj = inObj.getProperty("totalPassengers");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.totalPassengers = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.totalPassengers = (String) obj;
	}
}
if (inObj.hasProperty("tripCode")) {
	Object obj = inObj.getProperty("tripCode");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.tripCode = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.tripCode = (String) obj;
	}
}
if (inObj.hasProperty("tripNo")) {
	Object obj = inObj.getProperty("tripNo");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.tripNo = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.tripNo = (String) obj;
	}
}
// The last element read. The order of these blocks does not matter, because each reads a distinct
// element and writes a distinct field.
if (inObj.hasProperty("tripType")) {
	Object obj = inObj.getProperty("tripType");
	if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
		SoapPrimitive j = (SoapPrimitive) obj;
		if (j.toString() != null) {
			this.tripType = j.toString();
		}
	} else if (obj != null && obj instanceof String) {
		this.tripType = (String) obj;
	}
}



		
		
		
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// Index order matches field declaration order, from arrivalDate at 0 to tripType at 36.
		// Nested and vector fields are returned as the objects themselves, so the serializer
		// handles them through their own types.
		switch (propertyIndex) {
		case 0:
			return arrivalDate;
		case 1:
			return arrivalTime;
		case 2:
			return biFromPlace;
		case 3:
			return biToPlace;
		case 4:
			return biWSClientRefNo;
		case 5:
			return biWSOBNo;
		case 6:
			return boardingPoint;
		case 7:
			return busID;
		case 8:
			return classIDField;
		case 9:
			return classLayoutIDField;
		case 10:
			return classNameField;
		case 11:
			return corpCode;
		case 12:
			return departureTime;
		case 13:
			return distance;
		case 14:
			return dropOffPoint;
		case 15:
			return idProofLookupID;
		case 16:
			return idProofName;
		case 17:
			return idProofReference;
		case 18:
			return journeyDate;
		case 19:
			return oumID;
		case 20:
			return passengerAddress;
		case 21:
			return returnServiceIDField;
		case 22:
			return returnStuIDField;
		case 23:
			return routeNo;
		case 24:
			return seatBlockIDs;
		case 25:
			return seatBlockMessage;
		case 26:
			return seatBlockStatus;
		case 27:
			return selectedSeats;
		case 28:
			return serviceID;
		case 29:
			return stuFromPlace;
		case 30:
			return stuID;
		case 31:
			return stuToPlace;
		case 32:
			return stuWSRefNo;
		case 33:
			return totalPassengers;
		case 34:
			return tripCode;
		case 35:
			return tripNo;
		case 36:
			return tripType;
		
		
		
		}
		// Any index outside 0..36 yields null rather than an exception.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo. Adding a field
		// without raising this to 38 would keep it out of serialization.
		return 37;
	}

	@Override
	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo propertyInfo) {
		 // Gives the element name and type for each index. Names use the wire form, for example
		 // classID at index 8 rather than classIDField.
		 switch (propertyIndex) {
			case 0:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "arrivalDate";
				break;
			case 1:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "arrivalTime";
				break;
			case 2:
				// Typing the four place fields as place.class lets the serializer write them as
				// nested objects instead of text.
				propertyInfo.type = place.class;
				propertyInfo.name = "biFromPlace";
				break;
			case 3:
				propertyInfo.type = place.class;
				propertyInfo.name = "biToPlace";
				break;
			case 4:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "biWSClientRefNo";
				break;
			case 5:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "biWSOBNo";
				break;
			case 6:
				propertyInfo.type = boardingPoints.class;
				propertyInfo.name = "boardingPoint";
				break;
			case 7:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "busID";
				break;
			case 8:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "classID";
				break;
			
			case 9:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "classLayoutID";
				break;
			case 10:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "className";
				break;
			case 11:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "corpCode";
				break;
			case 12:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "departureTime";
				break;
			case 13:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "distance";
				break;
			case 14:
				propertyInfo.type = boardingPoints.class;
				propertyInfo.name = "dropOffPoint";
				break;
			case 15:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "idProofLookupID";
				break;
			case 16:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "idProofName";
				break;
			case 17:
				propertyInfo.type =PropertyInfo.STRING_CLASS;
				propertyInfo.name = "idProofReference";
				break;
			case 18:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "journeyDate";
				break;
			case 19:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "oumID";
				break;
			case 20:
				// Here the name is again resolved as the type in the class literal, giving
				// passengerAddress.class for index 20.
				propertyInfo.type = passengerAddress.class;
				propertyInfo.name = "passengerAddress";
				break;
			case 21:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "returnServiceID";
				break;
			case 22:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "returnStuID";
				break;
			case 23:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "routeNo";
				break;
			
			case 24:
				// seatBlockIDs, and selectedSeats at index 27, are declared as VECTOR_CLASS while
				// getProperty returns the VectorString and VectorselectedSeat objects themselves.
				propertyInfo.type = PropertyInfo.VECTOR_CLASS;
				propertyInfo.name = "seatBlockIDs";
				break;
			case 25:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "seatBlockMessage";
				break;
			case 26:
				propertyInfo.type =PropertyInfo.STRING_CLASS;
				propertyInfo.name = "seatBlockStatus";
				break;
			
			case 27:
				propertyInfo.type = PropertyInfo.VECTOR_CLASS;
				propertyInfo.name = "selectedSeats";
				break;
			case 28:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "serviceID";
				break;
			case 29:
				propertyInfo.type = place.class;
				propertyInfo.name = "stuFromPlace";
				break;
			case 30:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "stuID";
				break;
			case 31:
				propertyInfo.type = place.class;
				propertyInfo.name = "stuToPlace";
				break;
			case 32:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "stuWSRefNo";
				break;
			
			case 33:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "totalPassengers";
				break;
			case 34:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "tripCode";
				break;
			
			case 35:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "tripNo";
				break;
			case 36:
				propertyInfo.type = PropertyInfo.STRING_CLASS;
				propertyInfo.name = "tripType";
				break;
			
			// An unknown index leaves propertyInfo unchanged.
			default:
				break;
			}
		}

	


	@Override
	public void setProperty(int index, Object value) {
		
	}

	@Override
	public String getInnerText() {
		// No text content is reported. The object is exposed only through its indexed properties.
		return null;
	}
	@Override
	public void setInnerText(String innerText) {
		
		
	}

	
	
		

}
