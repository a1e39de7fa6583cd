/*
 * Carries payment gateway details for a transaction as ten strings. ksoap2 writes them by index 0
 * to 9, and getProperty and getPropertyInfo share that order. Reading back goes through the
 * SoapObject constructor, which looks up each child by name. Each value is copied only if it is an
 * exact SoapPrimitive or a String; otherwise the field stays null.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class pgInfo implements KvmSerializable {
	public String authStatus;
	public String bankId;
	public String bankMerchantId;
	public String bankRefNo;
	/**
	 * The amount and tranDateTime are kept as raw text; nothing here parses them as a number or a
	 * date.
	 */
	public String gatewayAmount;
	public String gatewayMoreInfo;
	public String gatewayRemarks;
	public String gatewayStatus;
	public String gatewayTransactionID;
	public String tranDateTime;
	public pgInfo(){}
	/**
	 * Index order is authStatus, bankId, bankMerchantId, bankRefNo, gatewayAmount,
	 * gatewayMoreInfo, gatewayRemarks, gatewayStatus, gatewayTransactionID, tranDateTime. Any
	 * index outside 0 to 9 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return authStatus;
		case 1:
			return bankId;
		case 2:
			return bankMerchantId;
		case 3:
			return bankRefNo;
		case 4:
			return gatewayAmount;
		case 5:
			return gatewayMoreInfo;
		case 6:
			return gatewayRemarks;
		case 7:
			return gatewayStatus;
		case 8:
			return gatewayTransactionID;
		case 9:
			return tranDateTime;
		}
		return null;
	}

	/**
	 * Must match the ten cases in both switches. ksoap2 asks for indexes 0 to 9 from this count,
	 * so adding a field means updating all three methods.
	 */
	@Override
	public int getPropertyCount() {
		return 10;
	}

	/**
	 * Each case sets a string type and the wire name; an unknown index leaves info as given. The
	 * names here are also the keys the constructor looks up.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "authStatus";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "bankId";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "bankMerchantId";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "bankRefNo";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "gatewayAmount";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "gatewayMoreInfo";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "gatewayRemarks";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "gatewayStatus";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "gatewayTransactionID";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "tranDateTime";
			break;
		}
	}

	/**
	 * Ignores index and value, so a response deserialized by index leaves fields unset; use the
	 * SoapObject constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {}
	public pgInfo(SoapObject soap){
		// A null SoapObject returns at once with all ten fields null.
		if(soap==null) return;
		if(soap.hasProperty("authStatus")) {
			Object obj = soap.getProperty("authStatus");
			// For example, a child read as a SoapPrimitive holding text is copied through
			// toString, and a plain String is copied directly. A nested SoapObject or a null value
			// sets nothing.
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("authStatus");
			this.authStatus = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.authStatus = (String) obj;
			}
		}
		if(soap.hasProperty("bankId")) {
			Object obj = soap.getProperty("bankId");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("bankId");
			this.bankId = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.bankId = (String) obj;
			}
		}
		if(soap.hasProperty("bankMerchantId")) {
			Object obj = soap.getProperty("bankMerchantId");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("bankMerchantId");
			this.bankMerchantId = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.bankMerchantId = (String) obj;
			}
		}
		if(soap.hasProperty("bankRefNo")) {
			Object obj = soap.getProperty("bankRefNo");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("bankRefNo");
			this.bankRefNo = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.bankRefNo = (String) obj;
			}
		}
		// The amount text is stored as received, with no parsing or rounding.
		if(soap.hasProperty("gatewayAmount")) {
			Object obj = soap.getProperty("gatewayAmount");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("gatewayAmount");
			this.gatewayAmount = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.gatewayAmount = (String) obj;
			}
		}
		if(soap.hasProperty("gatewayMoreInfo")) {
			Object obj = soap.getProperty("gatewayMoreInfo");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("gatewayMoreInfo");
			this.gatewayMoreInfo = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.gatewayMoreInfo = (String) obj;
			}
		}
		if(soap.hasProperty("gatewayRemarks")) {
			Object obj = soap.getProperty("gatewayRemarks");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("gatewayRemarks");
			this.gatewayRemarks = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.gatewayRemarks = (String) obj;
			}
		}
		if(soap.hasProperty("gatewayStatus")) {
			Object obj = soap.getProperty("gatewayStatus");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("gatewayStatus");
			this.gatewayStatus = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.gatewayStatus = (String) obj;
			}
		}
		// The checks for each field are independent, so a missing child leaves only its own field
		// null and the others are still read.
		if(soap.hasProperty("gatewayTransactionID")) {
			Object obj = soap.getProperty("gatewayTransactionID");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("gatewayTransactionID");
			this.gatewayTransactionID = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.gatewayTransactionID = (String) obj;
			}
		}
		// The date and time stay in whatever text form the server sends.
		if(soap.hasProperty("tranDateTime")) {
			Object obj = soap.getProperty("tranDateTime");
			if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)) {
			SoapPrimitive j =(SoapPrimitive) soap.getProperty("tranDateTime");
			this.tranDateTime = j.toString();
			}else if(obj!=null && obj instanceof String){
			    this.tranDateTime = (String) obj;
			}
		}

	}
	/**
	 * Always returns null, and setInnerText discards its argument.
	 */
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}


}
