/*
 * Carries the fields of a cancellation-details request and exposes them to ksoap2 serialization as
 * eight indexed properties. ksoap2 calls getPropertyCount first. For each index it then calls
 * getPropertyInfo for the element name and type and getProperty for the value, so these three
 * methods must agree index by index. The SoapObject constructor works the other way, filling
 * fields from a parsed SOAP element by name. String fields accept either a SoapPrimitive or a
 * String, while cancelSeatNos and wsUser are handed to their own SoapObject constructors.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class detailsForCancellationRequest implements KvmSerializable{
	
	
	
		
	
	/**
	 * Fields are public and read directly by getProperty; a field that was never set is serialized
	 * from a null value.
	 */
	public String biWSClientRefNo;
	
	public String biWSOBNo;
	
	public VectorcancelSeatNo cancelSeatNos;
	
	public String cancelType;
	
	public String oumID;
	
	public String pnrNo;
	
	public String stuID;
	
	/**
	 * The field has the same name as its type. In wsUser.class and new wsUser(child), Java
	 * resolves the name as the type, not as this field.
	 */
	public wsUser wsUser;
	
	public detailsForCancellationRequest()
	{
		
	}

	@Override
	public Object getProperty(int index) {
		
		// Indices run 0 to 7 in alphabetical order of the element names and must stay in step with
		// the cases in getPropertyInfo. An index outside that range skips every case and reaches
		// the final return null.
		switch(index){
		
		case 0 : return biWSClientRefNo;
		case 1 : return biWSOBNo;
		case 2 : return cancelSeatNos;
		case 3 : return cancelType;
		case 4 : return oumID;
		case 5 : return pnrNo;
		case 6 : return stuID;
		case 7 : return wsUser;
		
		}
		
		return null;
	}

	@Override
	public int getPropertyCount() {
		
		// Must equal the number of cases in getProperty and getPropertyInfo. A larger count would
		// make ksoap2 ask for an index that no case handles.
		return 8;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
		
		case 0 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "biWSClientRefNo";
		break;
		
		case 1 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "biWSOBNo";
		break;
		
		// Index 2 is the only property given ksoap2's vector type. Index 7 uses the wsUser class,
		// and every other index uses the string type.
		case 2 : info.type = PropertyInfo.VECTOR_CLASS;
		info.name = "cancelSeatNos";
		break;
		
		case 3 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "cancelType";
		break;
		
		case 4 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "oumID";
		break;
		
		case 5 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "pnrNo";
		break;
		
		case 6 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "stuID";
		break;
		
		case 7 : info.type = wsUser.class;
		info.name = "wsUser";
		break;
		
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		
	

	}

	
	public detailsForCancellationRequest(SoapObject soapObject) {
		// A null element leaves every field null instead of throwing.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("biWSClientRefNo")) {
			Object obj = soapObject.getProperty("biWSClientRefNo");
			// This is an exact class comparison. A SoapPrimitive gives its text through toString,
			// so a biWSClientRefNo element with text "R-101" sets the field to "R-101". A value
			// that is neither a SoapPrimitive nor a String leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				biWSClientRefNo = primitive.toString();
				}
			else if (obj!= null && obj instanceof String){
				biWSClientRefNo = (String)obj;
				             }

		                                                  }
		
        if (soapObject.hasProperty("biWSOBNo")) {
			Object obj = soapObject.getProperty("biWSOBNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				biWSOBNo = primitive.toString();
				}
			else if (obj!= null && obj instanceof String){
				biWSOBNo = (String)obj;
				             }

		                                               }
        
       
		// Unlike the string fields, the value is cast straight to SoapObject. A non-null value of
		// another type throws ClassCastException, which stops the constructor before cancelType
		// and the later fields are read.
		if (soapObject.hasProperty("cancelSeatNos")) {
				SoapObject child = (SoapObject) soapObject.getProperty("cancelSeatNos");
				cancelSeatNos = new VectorcancelSeatNo(child);
				}
        
		if (soapObject.hasProperty("cancelType")) {
			Object obj = soapObject.getProperty("cancelType");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				cancelType = primitive.toString();
				}
			else if (obj!= null && obj instanceof String){
				cancelType = (String)obj;
				             }

		                                               }
		
		 if (soapObject.hasProperty("oumID")) {
				Object obj = soapObject.getProperty("oumID");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					oumID = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					oumID = (String)obj;
					             }

			                                               }
		
		 if (soapObject.hasProperty("pnrNo")) {
				Object obj = soapObject.getProperty("pnrNo");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					pnrNo = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					pnrNo = (String)obj;
					             }

			                                               }
		 if (soapObject.hasProperty("stuID")) {
				Object obj = soapObject.getProperty("stuID");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					stuID = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					stuID = (String)obj;
					             }

			                                               }
		 
		 // Parsed last, with the same unchecked cast as cancelSeatNos; the nested element is then
		 // read by the wsUser constructor.
		 if (soapObject.hasProperty("wsUser")) {
				SoapObject child = (SoapObject) soapObject.getProperty("wsUser");
				wsUser = new wsUser(child);
				}
		     
	
	
	}

@Override
public String getInnerText() {
	return null;
}

@Override
public void setInnerText(String innerText) {
	
}
}
