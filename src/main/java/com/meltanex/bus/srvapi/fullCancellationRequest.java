/*
 * Holds a full-cancellation request with the same eight properties as
 * detailsForCancellationRequest, in the same order and parsed the same way. ksoap2 reads
 * getPropertyCount, then pairs getPropertyInfo's name and type with getProperty's value at each
 * index, so the two switches and the count must be edited together. The SoapObject constructor
 * rebuilds the fields from a parsed element. It copies string values from a SoapPrimitive or a
 * String and passes the nested cancelSeatNos and wsUser elements to their own constructors.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class fullCancellationRequest implements KvmSerializable{
	
	
		
	
	public String biWSClientRefNo;
	
	public String biWSOBNo;
	
	public VectorcancelSeatNo cancelSeatNos;
	
	public String cancelType;
	
	public String oumID;
	
	public String pnrNo;
	
	public String stuID;
	
	/**
	 * Named like its type; in wsUser.class and new wsUser(child), the name denotes the type, so
	 * this field is not consulted there.
	 */
	public wsUser wsUser;
	
	public fullCancellationRequest()
	{
		
	}

	@Override
	public Object getProperty(int index) {
		
		// Index 2 returns the seat-number list object and index 7 the nested user object. The
		// other indices from 0 to 6 return a String or null.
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
		
		// Eight cases, indices 0 to 7. Changing one switch without this count puts names and
		// values out of step.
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
		
		// The only property given ksoap2's vector type; index 7 uses the wsUser class instead of
		// the string type.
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

	
	public fullCancellationRequest(SoapObject soapObject) {
		// With no element, nothing is set, leaving the object as the no-argument constructor
		// would.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("biWSClientRefNo")) {
			Object obj = soapObject.getProperty("biWSClientRefNo");
			// A SoapPrimitive with text "OB7" gives "OB7" through toString, and a String is cast
			// directly. A null value or any other type leaves the field null.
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
        
       
		// The child is cast to SoapObject without a type check. A non-null value of another type
		// throws ClassCastException and aborts the rest of the constructor, leaving later fields
		// such as cancelType unset.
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
		 
		 // Parsed last; after the same unchecked cast, the nested element goes to the wsUser
		 // constructor.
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
