/*
 * Request body that pairs a stuIDs string with a nested wsUser. ksoap2 writes them as index 0 and
 * index 1, and the SoapObject constructor reads both back by name.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class idProofRequest implements KvmSerializable {
	public String stuIDs;
	public wsUser wsUser;
	public idProofRequest(){}
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return stuIDs;
		case 1:
			return wsUser;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	/**
	 * Typing index 1 as wsUser.class makes ksoap2 write it as a complex object, not text.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stuIDs";
			break;
		case 1:
			info.type = wsUser.class;
			info.name = "wsUser";
			break;
		}
	}

	/**
	 * Values set by index are dropped.
	 */
	@Override
	public void setProperty(int index, Object value) {}
	public idProofRequest(SoapObject soap){
		if(soap==null) return;
		if(soap.hasProperty("stuIDs")) {
			Object obj = soap.getProperty("stuIDs");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("stuIDs");
			this.stuIDs = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.stuIDs = (String) obj;
			}
		}
		if(soap.hasProperty("wsUser")) {
			// Throws ClassCastException if the wsUser child is not a SoapObject.
			SoapObject j =(SoapObject)soap.getProperty("wsUser");
			this.wsUser = new wsUser(j);
		}

	}
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}


}
