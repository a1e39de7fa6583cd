/*
 * Maps one chosen seat and its passenger's details to and from a SOAP element through ksoap2's
 * KvmSerializable contract. All six properties are strings, and the element names on the wire are
 * the field names exactly as spelled, so getPropertyInfo and the SoapObject constructor use the
 * same six names. The serializer walks indices 0 to 5, pairing the name from getPropertyInfo with
 * the value from getProperty, so the two switches and getPropertyCount must stay in step.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class selectedSeat implements KvmSerializable {
	
	public String mainPassenger;
	
	/**
	 * Age is carried as text and never parsed here, so any string the caller or the service
	 * supplies passes through unchanged.
	 */
	public String passngerAge;
	
	public String passngerGender;
	
	public String passngerName;
	
	public String passngerType;
	
	public String seatNo;
	
	public selectedSeat() {
		super();
	}

	@Override
	public Object getProperty(int index) {
		// Indices follow the same order as getPropertyInfo; any other index returns null.
		switch(index) {
	    	case 0:
	    		return mainPassenger;
	    	case 1:
	    		return passngerAge;
	    	case 2:
	    		return passngerGender;
	    	case 3:
	    		return passngerName;
	    	case 4:
	    		return passngerType;
	    	case 5:
	    		return seatNo; }
	     return null;
	}

	@Override
	public int getPropertyCount() {
		// Six, matching cases 0 to 5 in both switches.
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
    	{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
    		info.name = "mainPassenger";
			break;
    	case 1:
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "passngerAge";
   			break;
    	case 2:
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "passngerGender";
    		break;
    	case 3:
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "passngerName";
    		break;
    	case 4:
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "passngerType";
    		break;
    	case 5:
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "seatNo";
    		break;
    	// Out-of-range indices leave info untouched.
    	default:
    		break;
    	}

	}

	@Override
	public void setProperty(int index, Object val) {
		
		
	}
	
	
	/**
	 * Fills the fields from a received element; a null element or an absent child leaves the
	 * corresponding field null.
	 */
	public selectedSeat(SoapObject elem)
	{
		if (elem == null)
			return;
		if (elem.hasProperty("mainPassenger")){
			Object obj_mainPassenger= elem.getProperty("mainPassenger");
			// Only an object whose class is exactly SoapPrimitive is converted with toString; a
			// String is taken as is, and a null or other-typed value leaves the field null.
			if(obj_mainPassenger != null && obj_mainPassenger .getClass().equals(SoapPrimitive.class)){
				mainPassenger = ((SoapPrimitive)obj_mainPassenger).toString();	}
			else if(obj_mainPassenger != null && obj_mainPassenger instanceof String){
				mainPassenger = (String)obj_mainPassenger;	} }
		if (elem.hasProperty("passngerAge")){
			Object obj_passngerAge= elem.getProperty("passngerAge");
			if(obj_passngerAge != null && obj_passngerAge .getClass().equals(SoapPrimitive.class)){
				passngerAge = ((SoapPrimitive)obj_passngerAge).toString();	}
			else if(obj_passngerAge != null && obj_passngerAge instanceof String){
				passngerAge = (String)obj_passngerAge;	} }
		if (elem.hasProperty("passngerGender")){
			Object obj_passngerGender= elem.getProperty("passngerGender");
			if(obj_passngerGender != null && obj_passngerGender .getClass().equals(SoapPrimitive.class)){
				passngerGender = ((SoapPrimitive)obj_passngerGender).toString();	}
			else if(obj_passngerGender != null && obj_passngerGender instanceof String){
				passngerGender = (String)obj_passngerGender;	} }
		if (elem.hasProperty("passngerName")){
			Object obj_passngerName= elem.getProperty("passngerName");
			if(obj_passngerName != null && obj_passngerName .getClass().equals(SoapPrimitive.class)){
				passngerName = ((SoapPrimitive)obj_passngerName).toString();	}
			else if(obj_passngerName != null && obj_passngerName instanceof String){
				passngerName = (String)obj_passngerName;	} }
		if (elem.hasProperty("passngerType")){
			Object obj_passngerType= elem.getProperty("passngerType");
			if(obj_passngerType != null && obj_passngerType .getClass().equals(SoapPrimitive.class)){
				passngerType = ((SoapPrimitive)obj_passngerType).toString();	}
			else if(obj_passngerType != null && obj_passngerType instanceof String){
				passngerType = (String)obj_passngerType;	} }
		if (elem.hasProperty("seatNo")){
			Object obj_seatNo= elem.getProperty("seatNo");
			// For example, a seatNo child holding a primitive whose text is 12 sets seatNo to the
			// string "12"; the same child arriving as a String is stored directly.
			if(obj_seatNo != null && obj_seatNo .getClass().equals(SoapPrimitive.class)){
				seatNo = ((SoapPrimitive)obj_seatNo).toString();	}
			else if(obj_seatNo != null && obj_seatNo instanceof String){
				seatNo = (String)obj_seatNo;	} }	
	}
	
	@Override
	public void setInnerText(String s) {

	}
	@Override
	public String getInnerText() {return null;}

}
