/*
 * Holds the outcome of a full cancellation: five text values and a nested wsResponse, in the
 * ksoap2 KvmSerializable shape. To write the object, ksoap2 calls getPropertyCount and then
 * getPropertyInfo and getProperty for each index, so both switches must keep the same index order.
 * Reading goes through the SoapObject constructor instead, which copies each child it finds by
 * name and leaves absent ones null.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class fullCancellationResponse implements KvmSerializable {
	/**
	 * The fee and the refund amount stay as text exactly as received; nothing here parses them as
	 * numbers.
	 */
	public String cancellationFee;
	public String cancellationRefNo;
	public String refundAmount;
	public String status;
	public String statusMessage;
	public wsResponse wsResponse;
	public fullCancellationResponse(){}
	/**
	 * Index 0 to 5 follows the order named in getPropertyInfo; any other index returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return cancellationFee;
		case 1:
			return cancellationRefNo;
		case 2:
			return refundAmount;
		case 3:
			return status;
		case 4:
			return statusMessage;
		case 5:
			return wsResponse;
		}
		return null;
	}

	/**
	 * ksoap2 asks for indexes 0 up to this count minus one, so it must match the six cases below.
	 */
	@Override
	public int getPropertyCount() {
		return 6;
	}

	/**
	 * An index outside 0 to 5 leaves info as it was passed in. Index 5 carries the wsResponse
	 * class as its type, so it is written as a nested object rather than text.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cancellationFee";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cancellationRefNo";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "refundAmount";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "status";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "statusMessage";
			break;
		case 5:
			info.type = wsResponse.class;
			info.name = "wsResponse";
			break;
		}
	}

	/**
	 * Discards its arguments, so fields are filled only by the SoapObject constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {}
	public fullCancellationResponse(SoapObject soap){
		// A null SoapObject leaves every field null.
		if(soap==null) return;
		if(soap.hasProperty("cancellationFee")) {
			Object obj = soap.getProperty("cancellationFee");
			// Only an exact SoapPrimitive (not a subclass) is read through toString, and a plain
			// String is taken as is; any other value leaves the field null.
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("cancellationFee");
			this.cancellationFee = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.cancellationFee = (String) obj;
			}
		}
		if(soap.hasProperty("cancellationRefNo")) {
			Object obj = soap.getProperty("cancellationRefNo");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("cancellationRefNo");
			this.cancellationRefNo = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.cancellationRefNo = (String) obj;
			}
		}
		if(soap.hasProperty("refundAmount")) {
			Object obj = soap.getProperty("refundAmount");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("refundAmount");
			this.refundAmount = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.refundAmount = (String) obj;
			}
		}
		if(soap.hasProperty("status")) {
			Object obj = soap.getProperty("status");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("status");
			this.status = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.status = (String) obj;
			}
		}
		if(soap.hasProperty("statusMessage")) {
			Object obj = soap.getProperty("statusMessage");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("statusMessage");
			this.statusMessage = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.statusMessage = (String) obj;
			}
		}
		if(soap.hasProperty("wsResponse")) {
			// Throws ClassCastException if the wsResponse child is not a SoapObject.
			SoapObject j =(SoapObject)soap.getProperty("wsResponse");
			this.wsResponse = new wsResponse(j);
		}

	}
	/**
	 * Always null, and setInnerText ignores its argument, so no element text travels with this
	 * type.
	 */
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}


}
