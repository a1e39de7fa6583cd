/*
 * Response that holds a list of idProof entries and a wsResponse. Unlike the other fields here,
 * the list is filled by scanning every child rather than by looking up a name.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class idProofResponse implements KvmSerializable {
	public VectoridProof idProofs;
	public wsResponse wsResponse;
	public idProofResponse(){}
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return idProofs;
		case 1:
			return wsResponse;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			// Declared as a vector so ksoap2 writes the list as repeated elements.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "idProofs";
			break;
		case 1:
			info.type = wsResponse.class;
			info.name = "wsResponse";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {}
	public idProofResponse(SoapObject soap){
		if(soap==null) return;
		// Created whenever the SoapObject is non-null, so it is empty, not null, when no child
		// matches.
		idProofs = new VectoridProof();
		// every child carrying idProofID and idProofName is taken as an idProof entry
		for(int i=0; i< soap.getPropertyCount(); i++) {
			// Each child is cast to SoapObject, so a primitive child throws ClassCastException.
			// For example, two proof children plus a wsResponse lacking those keys give two
			// entries.
			SoapObject child =(SoapObject)soap.getProperty(i);
			if(child.hasProperty("idProofID")&&child.hasProperty("idProofName")){
			idProof proof = new idProof(child);
			idProofs.add(proof);
			}
		}
		if(soap.hasProperty("wsResponse")) {
			SoapObject j =(SoapObject)soap.getProperty("wsResponse");
			this.wsResponse = new wsResponse(j);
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
