/*
 * Carries a two-string reply, a message and a status code, between ksoap2 and the program. A
 * constructor reads each child by name, and indexed accessors report the fields in a fixed order:
 * message at slot 0 and statusCode at slot 1.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class wsResponse implements KvmSerializable
{
    public String message;
    public String statusCode;
    public wsResponse(){}
    /**
     * A field stays null when the reply is null, lacks that element, or holds it as something
     * other than an exact SoapPrimitive or a String.
     */
    public wsResponse(SoapObject soapObject) {
    if(soapObject == null) return;
    if(soapObject.hasProperty("message")) {
    Object obj = soapObject.getProperty("message");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     message = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     message = (String)obj;
    }
    }
    if(soapObject.hasProperty("statusCode")) {
    Object obj = soapObject.getProperty("statusCode");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     statusCode = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     statusCode = (String)obj;
    }
    }
    }
    @Override
    public Object getProperty(int index) {
    switch(index){
    case 0:
    return message;
    case 1:
    return statusCode;
    }
    // Indexes other than 0 and 1 return null instead of throwing.
    return null;
    }
    /**
     * Two slots, matching cases 0 and 1 in both switches. getPropertyInfo has no default case, so
     * any other index leaves the caller's info untouched.
     */
    @Override
    public int getPropertyCount() { return 2; }
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties ,  PropertyInfo info) {
    switch(propertyIndex){
    case 0:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "message";
     break;
    case 1:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "statusCode";
     break;
    }
    }
    @Override
    public String getInnerText() { return null; }
    @Override
    public void setProperty(int index, Object value) {  }
    @Override
    public void setInnerText(String innerText) {  }
}
