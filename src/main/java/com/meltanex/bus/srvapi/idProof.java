/*
 * Carries one identity proof entry as three strings, which ksoap2 writes by index 0 to 2. The same
 * entry is read back by name through the SoapObject constructor. idProofResponse builds one of
 * these for each matching child.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class idProof implements KvmSerializable {
	public String idProofID;
	public String idProofName;
	public String stuID;
	public idProof(){}
	/**
	 * Order is 0 idProofID, 1 idProofName, 2 stuID, matching getPropertyInfo; other indexes return
	 * null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return idProofID;
		case 1:
			return idProofName;
		case 2:
			return stuID;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	/**
	 * All three entries are typed as strings; an unknown index leaves info untouched.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "idProofID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "idProofName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stuID";
			break;
		}
	}

	/**
	 * Ignores its arguments; only the SoapObject constructor sets fields.
	 */
	@Override
	public void setProperty(int index, Object value) {}
	public idProof(SoapObject soap){
		// With a null SoapObject all three fields stay null.
		if(soap==null) return;
		if(soap.hasProperty("idProofID")) {
			Object obj = soap.getProperty("idProofID");
			// A value that is neither an exact SoapPrimitive nor a String, such as a nested
			// SoapObject, is skipped and the field stays null.
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("idProofID");
			this.idProofID = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.idProofID = (String) obj;
			}
		}
		if(soap.hasProperty("idProofName")) {
			Object obj = soap.getProperty("idProofName");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("idProofName");
			this.idProofName = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.idProofName = (String) obj;
			}
		}
		if(soap.hasProperty("stuID")) {
			Object obj = soap.getProperty("stuID");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("stuID");
			this.stuID = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.stuID = (String) obj;
			}
		}

	}
	/**
	 * Returns null, and setInnerText does nothing.
	 */
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}


}
