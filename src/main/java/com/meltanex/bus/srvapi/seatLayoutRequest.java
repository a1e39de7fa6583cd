/*
 * Carries the fields of a seat layout request between Java and a SOAP message through the ksoap2
 * KvmSerializable contract. When sending, the ksoap2 serializer takes the count from
 * getPropertyCount, then for each index 0 to 10 gets the element name and type from
 * getPropertyInfo and the value from getProperty, so the three methods must agree index for index.
 * When receiving, the SoapObject constructor copies each named child element into a field,
 * building place and wsUser objects for nested children and keeping text values as strings. Fields
 * are public and nothing checks them; any field the constructor does not fill stays null.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class seatLayoutRequest implements KvmSerializable {
	
	public place biFromPlace;
	
	public place biToPlace;
	
	/**
	 * Travels under the element name classID, not the field name, in both getPropertyInfo and the
	 * constructor; classLayoutIDField likewise maps to classLayoutID.
	 */
	public String classIDField;
	
	public String classLayoutIDField;
	
	public String journeyDate;
	
	public String serviceID;
	
	public place stuFromPlace;
	
	public String stuID;
	
	public place stuToPlace;
	
	/**
	 * Held as text; nothing here parses or range-checks the passenger count.
	 */
	public String totalPassengers;
	
	public wsUser wsUser;
	
	public seatLayoutRequest() {
		super();
	}
	

	/**
	 * Index order here is the order in which ksoap2 writes the child elements; an index outside 0
	 * to 10 falls through to null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return biFromPlace;
		case 1:
			return biToPlace;
		case 2:
			return classIDField;
		case 3:
			return classLayoutIDField;
		case 4:
			return journeyDate;
		case 5:
			return serviceID;
		case 6:
			return stuFromPlace;
		case 7:
			return stuID;
		case 8:
			return stuToPlace;
		case 9:
			return totalPassengers;
		case 10:
			return this.wsUser;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in both switches; a larger count would make the
		// serializer fetch null values with no name set.
		return 11;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Sets only type and name on the supplied info; for an index outside 0 to 10 info is left
		// exactly as passed in.
		switch(index){
		case 0:
			info.type = place.class;
			info.name = "biFromPlace";
			break;
		case 1:
			info.type = place.class;
			info.name = "biToPlace";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "classID";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name="classLayoutID";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "journeyDate";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "serviceID";
			break;
		case 6:
			info.type = place.class;
			info.name = "stuFromPlace";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stuID";
			break;
		case 8:
			info.type = place.class;
			info.name = "stuToPlace";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "totalPassengers";
			break;
		case 10:
			// The qualified name refers to the wsUser type rather than the field of the same name.
			info.type=com.meltanex.bus.srvapi.wsUser.class;
			info.name = "wsUser";
			break;
			

		}
		
	}

	@Override
	public void setProperty(int index, Object val) {
		
		
	}
	
	/**
	 * Builds a request from a received SoapObject; a null element returns at once with every field
	 * null. Children are looked up by name, so their order in the element does not matter.
	 */
	public seatLayoutRequest(SoapObject elem)
	{
		if (elem == null)
			return;
		// Nested children are cast to SoapObject before being handed to place, so a child that
		// arrives as a primitive throws ClassCastException and the whole constructor fails.
		if (elem.hasProperty("biFromPlace")){
			SoapObject obj_biFromPlace =(SoapObject) elem.getProperty("biFromPlace");
			biFromPlace = new place(obj_biFromPlace);}
		if (elem.hasProperty("biToPlace")){
			SoapObject obj_biToPlace =(SoapObject) elem.getProperty("biToPlace");
			biToPlace = new place(obj_biToPlace);}
		if (elem.hasProperty("classID")){
			Object obj_classIDField = elem.getProperty("classID");
			// The exact-class test means only a plain SoapPrimitive takes this branch; a String
			// takes the next one, and a null or other-typed value leaves classIDField null.
			if(obj_classIDField != null && obj_classIDField .getClass().equals(SoapPrimitive.class)){
				classIDField = ((SoapPrimitive)obj_classIDField).toString();}
			else if(obj_classIDField != null && obj_classIDField instanceof String){
				classIDField = (String)obj_classIDField;}}
		if (elem.hasProperty("classLayoutID")){
			Object obj_classLayoutID = elem.getProperty("classLayoutID");
			if(obj_classLayoutID != null && obj_classLayoutID .getClass().equals(SoapPrimitive.class)){
				classLayoutIDField = ((SoapPrimitive)obj_classLayoutID).toString();}
			else if(obj_classLayoutID != null && obj_classLayoutID instanceof String){
				classLayoutIDField = (String)obj_classLayoutID;}}
		if (elem.hasProperty("journeyDate")){
			Object obj_journeyDate = elem.getProperty("journeyDate");
			if(obj_journeyDate != null && obj_journeyDate .getClass().equals(SoapPrimitive.class)){
				journeyDate = ((SoapPrimitive)obj_journeyDate).toString();}
			else if(obj_journeyDate != null && obj_journeyDate instanceof String){
				journeyDate = (String)obj_journeyDate;} }
		if (elem.hasProperty("serviceID")){
			Object obj_serviceID = elem.getProperty("serviceID");
			if(obj_serviceID != null && obj_serviceID .getClass().equals(SoapPrimitive.class)){
				serviceID = ((SoapPrimitive)obj_serviceID).toString();}
			else if(obj_serviceID != null && obj_serviceID instanceof String){
				serviceID = (String)obj_serviceID;}			
		}
		if (elem.hasProperty("stuFromPlace")){
			SoapObject obj_stuFromPlace =(SoapObject) elem.getProperty("stuFromPlace");
			stuFromPlace = new place(obj_stuFromPlace);}
		if (elem.hasProperty("stuID")){
			Object obj_stuID = elem.getProperty("stuID");
			if(obj_stuID != null && obj_stuID .getClass().equals(SoapPrimitive.class)){
				stuID = ((SoapPrimitive)obj_stuID).toString();}
			else if(obj_stuID != null && obj_stuID instanceof String){
				stuID = (String)obj_stuID;}}
		if (elem.hasProperty("stuToPlace")){
			SoapObject obj_stuToPlace =(SoapObject) elem.getProperty("stuToPlace");
			stuToPlace = new place(obj_stuToPlace);}
		if (elem.hasProperty("totalPassengers")){
			Object obj_totalPassengers = elem.getProperty("totalPassengers");
			if(obj_totalPassengers != null && obj_totalPassengers .getClass().equals(SoapPrimitive.class)){
				totalPassengers = ((SoapPrimitive)obj_totalPassengers).toString();}
			else if(obj_totalPassengers != null && obj_totalPassengers instanceof String){
				totalPassengers = (String)obj_totalPassengers;}}
		if (elem.hasProperty("wsUser")){
			SoapObject obj_wsUser =(SoapObject) elem.getProperty("wsUser");
			wsUser = new wsUser(obj_wsUser);}
		}

	@Override
	public void setInnerText(String s) {
		
	}
	@Override
	public String getInnerText() {return null;}
	
}
