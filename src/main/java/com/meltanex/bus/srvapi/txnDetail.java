/*
 * Maps one transaction record of a SOAP reply, read through the ksoap2 library, onto 29 public
 * string fields, and exposes the same fields back to ksoap2 by numeric index. The SoapObject
 * constructor takes each field by its element name and keeps only values that arrive as a
 * SoapPrimitive or a String. For writing, ksoap2 asks getPropertyCount for the number of slots,
 * then getPropertyInfo for each slot's name and type and getProperty for its value, so all three
 * must agree on one index order. Nothing is converted: dates, amounts and counts all stay as the
 * text that was received.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The wire names are the string literals in the constructor and in getPropertyInfo, not the field
 * names. The two sets of literals must stay identical, or a value read from a reply is written
 * back under a different element name.
 */
public class txnDetail implements KvmSerializable
{
    /**
     * Each field is a String that stays null until the constructor finds a usable value or a
     * caller assigns one. Amounts such as this fare are kept as text, so code that needs a number
     * must parse it and handle null.
     */
    public String biFinalFare;
    public String biFromPlaceName;
    public String biToPlaceName;
    public String biTotalDiscount;
    public String biTotalLevy;
    public String biWSClientRefNo;
    public String biWSOBNo;
    public String bookingDate;
    public String depositBalance;
    public String fullCancelStatus;
    public String journeyDate;
    public String partialCancelStatus;
    public String passengerName;
    public String pnrNo;
    public String seatNosToDisplay;
    public String seatNumbersString;
    public String serviceID;
    public String stuID;
    public String stuName;
    public String totalNumberOfSeats;
    public String totalPassengers;
    public String tripType;
    public String txnDate;
    public String txnStatus;
    public String txnTime;
    public String txnType;
    public String wsRefNo;
    public String wsServiceProviderID;
    public String wsServiceProviderName;
    /**
     * Leaves all 29 fields null, so an instance can be filled by hand before it is handed to
     * ksoap2 for output.
     */
    public txnDetail(){}
    /**
     * Copies each known child of the reply into the field of the same name, checking the names one
     * at a time. A child that is absent, null or of any other type leaves its field null, and
     * children with names not listed here are ignored.
     */
    public txnDetail(SoapObject soapObject) {
    // A null reply gives an object whose fields are all null, the same as the no-argument
    // constructor, instead of throwing.
    if(soapObject == null) return;
    // hasProperty is checked first, so a missing element is skipped rather than looked up.
    if(soapObject.hasProperty("biFinalFare")) {
    Object obj = soapObject.getProperty("biFinalFare");
    // The test is on the exact class. A value whose class only extends SoapPrimitive fails it and,
    // not being a String either, leaves the field null. A matching primitive is reduced to its
    // text with toString.
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biFinalFare = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biFinalFare = (String)obj;
    }
    }
    if(soapObject.hasProperty("biFromPlaceName")) {
    Object obj = soapObject.getProperty("biFromPlaceName");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biFromPlaceName = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biFromPlaceName = (String)obj;
    }
    }
    if(soapObject.hasProperty("biToPlaceName")) {
    Object obj = soapObject.getProperty("biToPlaceName");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biToPlaceName = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biToPlaceName = (String)obj;
    }
    }
    if(soapObject.hasProperty("biTotalDiscount")) {
    Object obj = soapObject.getProperty("biTotalDiscount");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biTotalDiscount = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biTotalDiscount = (String)obj;
    }
    }
    if(soapObject.hasProperty("biTotalLevy")) {
    Object obj = soapObject.getProperty("biTotalLevy");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biTotalLevy = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biTotalLevy = (String)obj;
    }
    }
    if(soapObject.hasProperty("biWSClientRefNo")) {
    Object obj = soapObject.getProperty("biWSClientRefNo");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biWSClientRefNo = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biWSClientRefNo = (String)obj;
    }
    }
    if(soapObject.hasProperty("biWSOBNo")) {
    Object obj = soapObject.getProperty("biWSOBNo");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     biWSOBNo = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     biWSOBNo = (String)obj;
    }
    }
    if(soapObject.hasProperty("bookingDate")) {
    Object obj = soapObject.getProperty("bookingDate");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     bookingDate = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     bookingDate = (String)obj;
    }
    }
    if(soapObject.hasProperty("depositBalance")) {
    Object obj = soapObject.getProperty("depositBalance");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     depositBalance = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     depositBalance = (String)obj;
    }
    }
    // Both cancel statuses are copied as text with no mapping to a fixed set of values, so
    // comparisons against them must use the exact strings the service returns.
    if(soapObject.hasProperty("fullCancelStatus")) {
    Object obj = soapObject.getProperty("fullCancelStatus");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     fullCancelStatus = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     fullCancelStatus = (String)obj;
    }
    }
    // Dates and times (journeyDate here, and bookingDate, txnDate and txnTime) are copied as raw
    // text in whatever format the service sends, and nothing here checks that format.
    if(soapObject.hasProperty("journeyDate")) {
    Object obj = soapObject.getProperty("journeyDate");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     journeyDate = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     journeyDate = (String)obj;
    }
    }
    if(soapObject.hasProperty("partialCancelStatus")) {
    Object obj = soapObject.getProperty("partialCancelStatus");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     partialCancelStatus = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     partialCancelStatus = (String)obj;
    }
    }
    if(soapObject.hasProperty("passengerName")) {
    Object obj = soapObject.getProperty("passengerName");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     passengerName = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     passengerName = (String)obj;
    }
    }
    if(soapObject.hasProperty("pnrNo")) {
    Object obj = soapObject.getProperty("pnrNo");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     pnrNo = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     pnrNo = (String)obj;
    }
    }
    if(soapObject.hasProperty("seatNosToDisplay")) {
    Object obj = soapObject.getProperty("seatNosToDisplay");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     seatNosToDisplay = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     seatNosToDisplay = (String)obj;
    }
    }
    if(soapObject.hasProperty("seatNumbersString")) {
    Object obj = soapObject.getProperty("seatNumbersString");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     seatNumbersString = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     seatNumbersString = (String)obj;
    }
    }
    if(soapObject.hasProperty("serviceID")) {
    Object obj = soapObject.getProperty("serviceID");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     serviceID = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     serviceID = (String)obj;
    }
    }
    if(soapObject.hasProperty("stuID")) {
    Object obj = soapObject.getProperty("stuID");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     stuID = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     stuID = (String)obj;
    }
    }
    if(soapObject.hasProperty("stuName")) {
    Object obj = soapObject.getProperty("stuName");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     stuName = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     stuName = (String)obj;
    }
    }
    // Seat and passenger counts arrive as text like the other fields. They are read independently,
    // and nothing here checks that they agree with each other or with the seat number strings.
    if(soapObject.hasProperty("totalNumberOfSeats")) {
    Object obj = soapObject.getProperty("totalNumberOfSeats");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     totalNumberOfSeats = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     totalNumberOfSeats = (String)obj;
    }
    }
    if(soapObject.hasProperty("totalPassengers")) {
    Object obj = soapObject.getProperty("totalPassengers");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     totalPassengers = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     totalPassengers = (String)obj;
    }
    }
    if(soapObject.hasProperty("tripType")) {
    Object obj = soapObject.getProperty("tripType");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     tripType = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     tripType = (String)obj;
    }
    }
    if(soapObject.hasProperty("txnDate")) {
    Object obj = soapObject.getProperty("txnDate");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     txnDate = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     txnDate = (String)obj;
    }
    }
    if(soapObject.hasProperty("txnStatus")) {
    Object obj = soapObject.getProperty("txnStatus");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     txnStatus = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     txnStatus = (String)obj;
    }
    }
    if(soapObject.hasProperty("txnTime")) {
    Object obj = soapObject.getProperty("txnTime");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     txnTime = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     txnTime = (String)obj;
    }
    }
    if(soapObject.hasProperty("txnType")) {
    Object obj = soapObject.getProperty("txnType");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     txnType = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     txnType = (String)obj;
    }
    }
    if(soapObject.hasProperty("wsRefNo")) {
    Object obj = soapObject.getProperty("wsRefNo");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     wsRefNo = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     wsRefNo = (String)obj;
    }
    }
    if(soapObject.hasProperty("wsServiceProviderID")) {
    Object obj = soapObject.getProperty("wsServiceProviderID");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     wsServiceProviderID = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     wsServiceProviderID = (String)obj;
    }
    }
    // This is the last of the 29 lookups. A new field needs its own block here, a case in both
    // getProperty and getPropertyInfo, and a larger count. Otherwise it is read from replies but
    // never written, or the reverse.
    if(soapObject.hasProperty("wsServiceProviderName")) {
    Object obj = soapObject.getProperty("wsServiceProviderName");
    if(obj!= null && obj.getClass().equals(SoapPrimitive.class)){
     wsServiceProviderName = ((SoapPrimitive)obj).toString();
    }
    else if(obj!= null && obj instanceof String){
     wsServiceProviderName = (String)obj;
    }
    }
    }
    /**
     * Returns the field at a serialization slot, as stored and possibly null. The order matches
     * the name order in getPropertyInfo, so slot 13 returns pnrNo here and is named pnrNo there.
     */
    @Override
    public Object getProperty(int index) {
    switch(index){
    case 0:
    return biFinalFare;
    case 1:
    return biFromPlaceName;
    case 2:
    return biToPlaceName;
    case 3:
    return biTotalDiscount;
    case 4:
    return biTotalLevy;
    case 5:
    return biWSClientRefNo;
    case 6:
    return biWSOBNo;
    case 7:
    return bookingDate;
    case 8:
    return depositBalance;
    case 9:
    return fullCancelStatus;
    case 10:
    return journeyDate;
    case 11:
    return partialCancelStatus;
    case 12:
    return passengerName;
    case 13:
    return pnrNo;
    case 14:
    return seatNosToDisplay;
    case 15:
    return seatNumbersString;
    case 16:
    return serviceID;
    case 17:
    return stuID;
    case 18:
    return stuName;
    case 19:
    return totalNumberOfSeats;
    case 20:
    return totalPassengers;
    case 21:
    return tripType;
    case 22:
    return txnDate;
    case 23:
    return txnStatus;
    case 24:
    return txnTime;
    case 25:
    return txnType;
    case 26:
    return wsRefNo;
    case 27:
    return wsServiceProviderID;
    case 28:
    return wsServiceProviderName;
    }
    // Any index outside 0 to 28, including negative ones, falls through the switch and yields null
    // rather than an exception.
    return null;
    }
    /**
     * Must equal the number of cases in both switches, because ksoap2 walks slots from 0 up to
     * this count minus one. 29 covers cases 0 to 28. A smaller number drops trailing fields such
     * as wsServiceProviderName, and a larger one adds slots that getProperty answers with null and
     * getPropertyInfo leaves unnamed.
     */
    @Override
    public int getPropertyCount() { return 29; }
    /**
     * Fills in the name and type ksoap2 uses for one slot by writing into the PropertyInfo the
     * caller passes; the properties table is not read. The names match the element names the
     * constructor looks up, so a value read from a reply is written back under the same tag.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties ,  PropertyInfo info) {
    switch(propertyIndex){
    case 0:
     // Each slot is declared a string, matching the String fields, so the serializer writes every
     // value as simple text.
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biFinalFare";
     break;
    case 1:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biFromPlaceName";
     break;
    case 2:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biToPlaceName";
     break;
    case 3:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biTotalDiscount";
     break;
    case 4:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biTotalLevy";
     break;
    case 5:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biWSClientRefNo";
     break;
    case 6:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "biWSOBNo";
     break;
    case 7:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "bookingDate";
     break;
    case 8:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "depositBalance";
     break;
    case 9:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "fullCancelStatus";
     break;
    case 10:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "journeyDate";
     break;
    case 11:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "partialCancelStatus";
     break;
    case 12:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "passengerName";
     break;
    case 13:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "pnrNo";
     break;
    case 14:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "seatNosToDisplay";
     break;
    case 15:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "seatNumbersString";
     break;
    case 16:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "serviceID";
     break;
    case 17:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "stuID";
     break;
    case 18:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "stuName";
     break;
    case 19:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "totalNumberOfSeats";
     break;
    case 20:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "totalPassengers";
     break;
    case 21:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "tripType";
     break;
    case 22:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "txnDate";
     break;
    case 23:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "txnStatus";
     break;
    case 24:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "txnTime";
     break;
    case 25:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "txnType";
     break;
    case 26:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "wsRefNo";
     break;
    case 27:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "wsServiceProviderID";
     break;
    case 28:
     info.type = PropertyInfo.STRING_CLASS;
     info.name = "wsServiceProviderName";
     break;
    // For an out-of-range index, the PropertyInfo is left exactly as the caller passed it in.
    default:break;
    }
    }
    /**
     * The object carries no text of its own; all its content lives in the named child elements.
     */
    @Override
    public String getInnerText() { return null; }
    @Override
    public void setProperty(int index, Object value) {  }
    @Override
    public void setInnerText(String innerText) {  }
}
