/*
 * Holds a user record of eight strings, including credentials, for exchange through ksoap2. It is
 * built empty or from a reply SoapObject, and reports its fields to the serializer by index.
 * getPropertyCount, getPropertyInfo and getProperty share one order: franchUserID, password,
 * userID, userKey, userName, userRole, userStatus, userType. Values are kept as the text received,
 * and roles, statuses and types are not mapped to fixed values here.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class wsUser implements KvmSerializable
{
    public String franchUserID;
    /**
     * Kept as plain text like every other field. getProperty returns it at slot 1, so whatever is
     * stored here is written out by the serializer along with the rest of the object.
     */
    public String password;
    public String userID;
    public String userKey;
    public String userName;
    public String userRole;
    public String userStatus;
    public String userType;
    /**
     * Leaves every field null. Callers fill the fields they need before passing the object to
     * ksoap2, and any field left unset stays null when serialized.
     */
    public wsUser(){}
    /**
     * Reads the eight children by name. A child that is missing, null, or neither an exact
     * SoapPrimitive nor a String leaves its field null, and a null argument leaves all fields
     * null.
     */
    public wsUser(SoapObject soapObject) {
    if(soapObject == null) return;
    if(soapObject.hasProperty("franchUserID")) {
    Object obj = soapObject.getProperty("franchUserID");
    // getClass().equals matches SoapPrimitive itself but not its subclasses; a match is turned
    // into text with toString.
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     franchUserID = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     franchUserID = (String)obj;
    }
    }
    if(soapObject.hasProperty("password")) {
    Object obj = soapObject.getProperty("password");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     password = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     password = (String)obj;
    }
    }
    if(soapObject.hasProperty("userID")) {
    Object obj = soapObject.getProperty("userID");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     userID = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     userID = (String)obj;
    }
    }
    if(soapObject.hasProperty("userKey")) {
    Object obj = soapObject.getProperty("userKey");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     userKey = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     userKey = (String)obj;
    }
    }
    if(soapObject.hasProperty("userName")) {
    Object obj = soapObject.getProperty("userName");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     userName = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     userName = (String)obj;
    }
    }
    if(soapObject.hasProperty("userRole")) {
    Object obj = soapObject.getProperty("userRole");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     userRole = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     userRole = (String)obj;
    }
    }
    if(soapObject.hasProperty("userStatus")) {
    Object obj = soapObject.getProperty("userStatus");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     userStatus = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     userStatus = (String)obj;
    }
    }
    if(soapObject.hasProperty("userType")) {
    Object obj = soapObject.getProperty("userType");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     userType = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     userType = (String)obj;
    }
    }
    }
    /**
     * The slot order must stay the same as in getPropertyInfo; for example, slot 3 is userKey in
     * both. Indexes outside 0 to 7 return null.
     */
    @Override
    public Object getProperty(int index) {
    switch(index){
    case 0:
    return franchUserID;
    case 1:
    return password;
    case 2:
    return userID;
    case 3:
    return userKey;
    case 4:
    return userName;
    case 5:
    return userRole;
    case 6:
    return userStatus;
    case 7:
    return userType;
    }
    return null;
    }
    /**
     * Eight slots, one per field. Adding a field means raising this count, adding a case to both
     * switches, and adding a block in the constructor.
     */
    @Override
    public int getPropertyCount() { return 8; }
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties ,  PropertyInfo info) {
    switch(propertyIndex){
    case 0:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "franchUserID";
     break;
    case 1:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "password";
     break;
    case 2:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "userID";
     break;
    case 3:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "userKey";
     break;
    case 4:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "userName";
     break;
    case 5:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "userRole";
     break;
    case 6:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "userStatus";
     break;
    case 7:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "userType";
     break;
    // Out-of-range slots leave the caller's PropertyInfo unchanged.
    default:break;
    }
    }
    /**
     * The record has no text content of its own, only its named children.
     */
    @Override
    public String getInnerText() { return null; }
    @Override
    public void setProperty(int index, Object value) {  }
    @Override
    public void setInnerText(String innerText) {  }
}
