/*
 * Describes one place as three strings: code, id and name. ksoap2 writes them by index 0 to 2, and
 * the SoapObject constructor reads them back by name.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class place implements KvmSerializable {
	public String placeCode;
	public String placeID;
	public String placeName;
	public place(){}
	/**
	 * Order is 0 placeCode, 1 placeID, 2 placeName, matching getPropertyInfo; other indexes give
	 * null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return placeCode;
		case 1:
			return placeID;
		case 2:
			return placeName;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	/**
	 * All three entries are typed as strings; an unknown index changes nothing in info.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "placeCode";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "placeID";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "placeName";
			break;
		}
	}

	/**
	 * Discards its arguments; fields are set only through the SoapObject constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {}
	public place(SoapObject soap){
		// A null SoapObject leaves every field null.
		if(soap==null) return;
		if(soap.hasProperty("placeCode")) {
			Object obj = soap.getProperty("placeCode");
			// Only an exact SoapPrimitive or a String is copied; any other value, such as a nested
			// SoapObject, leaves the field null.
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("placeCode");
			this.placeCode = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.placeCode = (String) obj;
			}
		}
		if(soap.hasProperty("placeID")) {
			Object obj = soap.getProperty("placeID");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("placeID");
			this.placeID = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.placeID = (String) obj;
			}
		}
		if(soap.hasProperty("placeName")) {
			Object obj = soap.getProperty("placeName");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("placeName");
			this.placeName = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.placeName = (String) obj;
			}
		}

	}
	/**
	 * Returns null, and setInnerText ignores what it is given.
	 */
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}


}
