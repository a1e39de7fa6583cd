/*
 * Holds a passenger's contact details as six strings. ksoap2 writes them by index 0 to 5 through
 * getProperty and getPropertyInfo. The SoapObject constructor reads each one back by name and
 * leaves missing ones null. No format checks are made on email, phone numbers or pincode; values
 * are kept exactly as received.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class passengerAddress implements KvmSerializable {
	public String address;
	public String city;
	public String email;
	public String mobileNo;
	public String phoneNo;
	public String pincode;
	public passengerAddress(){}
	/**
	 * Index order is address, city, email, mobileNo, phoneNo, pincode, which must match
	 * getPropertyInfo; any other index gives null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return address;
		case 1:
			return city;
		case 2:
			return email;
		case 3:
			return mobileNo;
		case 4:
			return phoneNo;
		case 5:
			return pincode;
		}
		return null;
	}

	/**
	 * Must equal the six cases, since ksoap2 walks indexes from 0 up to this count minus one.
	 */
	@Override
	public int getPropertyCount() {
		return 6;
	}

	/**
	 * Every entry is typed as a string; an index outside 0 to 5 leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "address";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "city";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "email";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mobileNo";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "phoneNo";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pincode";
			break;
		}
	}

	/**
	 * Does nothing, so the only way to populate fields is the SoapObject constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {}
	public passengerAddress(SoapObject soap){
		// A null SoapObject yields an address with every field null.
		if(soap==null) return;
		if(soap.hasProperty("address")) {
			Object obj = soap.getProperty("address");
			// The class test is exact, so a subclass of SoapPrimitive falls through to the String
			// check and is skipped. A nested SoapObject is also skipped, leaving the field null.
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("address");
			this.address = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.address = (String) obj;
			}
		}
		if(soap.hasProperty("city")) {
			Object obj = soap.getProperty("city");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("city");
			this.city = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.city = (String) obj;
			}
		}
		if(soap.hasProperty("email")) {
			Object obj = soap.getProperty("email");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("email");
			this.email = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.email = (String) obj;
			}
		}
		if(soap.hasProperty("mobileNo")) {
			Object obj = soap.getProperty("mobileNo");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("mobileNo");
			this.mobileNo = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.mobileNo = (String) obj;
			}
		}
		if(soap.hasProperty("phoneNo")) {
			Object obj = soap.getProperty("phoneNo");
			// mobileNo and phoneNo are read independently; either can be set while the other stays
			// null.
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("phoneNo");
			this.phoneNo = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.phoneNo = (String) obj;
			}
		}
		if(soap.hasProperty("pincode")) {
			Object obj = soap.getProperty("pincode");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("pincode");
			this.pincode = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.pincode = (String) obj;
			}
		}

	}
	/**
	 * Returns null, and setInnerText ignores its input, so no element text is kept.
	 */
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}


}
