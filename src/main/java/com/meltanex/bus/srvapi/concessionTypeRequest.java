/*
 * Holds the thirteen values of a SOAP request and lets ksoap2 serialize them by index.
 * getPropertyCount, getProperty and getPropertyInfo share one numbering from 0 to 12, so the value
 * returned at index n is written under the name and type set for index n. The SoapObject
 * constructor works the other way. It copies each named child it finds into the matching field and
 * builds the nested place, VectorselectedSeat and wsUser values from their own SoapObject
 * children.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class concessionTypeRequest implements KvmSerializable
{
	public place biFromPlace;
	public place biToPlace;
	/**
	 * Fields ending in Field are serialized without that suffix, so classIDField goes out as
	 * classID. The SoapObject constructor reads the same shorter names back.
	 */
	public String classIDField;
	public String classLayoutIDField;
	public String classNameField;
	public String journeyDate;
	public VectorselectedSeat selectedSeats;
	public String serviceID;
	public place stuFromPlace;
	public String stuID;
	public place stuToPlace;
	public String totalPassengers;
	public wsUser wsUser;
	/**
	 * Leaves every field null, to be filled through the public fields.
	 */
	public concessionTypeRequest()
	{
	}
	/**
	 * Maps an index to its field in the same order as getPropertyInfo. An index outside 0 to 12
	 * gives null.
	 */
	public Object getProperty(int arg0) {
		switch(arg0)
		{
			case 0:
				return biFromPlace;
			case 1:
				return biToPlace;
			case 2:
				return classIDField;
			case 3:
				return classLayoutIDField;
			case 4:
				return classNameField;
			case 5:
				return journeyDate;
			case 6:
				return selectedSeats;
			case 7:
				return serviceID;
			case 8:
				return stuFromPlace;
			case 9:
				return stuID;
			case 10:
				return stuToPlace;
			case 11:
				return totalPassengers;
			case 12:
				return wsUser;
			}			
		return null;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo. Adding a field means
	 * raising this count and adding a case to both switches at the same index.
	 */
	public int getPropertyCount() {
		return 13;
	}

	/**
	 * Sets the element name and type for an index. For example, index 2 yields type String and
	 * name classID, which pairs with classIDField from getProperty. An index outside 0 to 12
	 * leaves info unchanged, and the Hashtable argument is not read.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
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
				info.name = "classLayoutID";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "className";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "journeyDate";
				break;
			case 6:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "selectedSeats";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "serviceID";
				break;
			case 8:
				info.type = place.class;
				info.name = "stuFromPlace";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "stuID";
				break;
			case 10:
				info.type = place.class;
				info.name = "stuToPlace";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "totalPassengers";
				break;
			case 12:
				info.type = wsUser.class;
				info.name = "wsUser";
				break;
		}		
	}

	public void setProperty(int arg0, Object arg1) {
	}
	public String getInnerText()
	{
	    return null;
	}
	public void setInnerText(String s)
	{
	
	}
	/**
	 * Rebuilds a request from a parsed SOAP object. With null it returns at once and every field
	 * stays null. Each field is set only when a child of that name exists, so absent children also
	 * leave their fields null.
	 */
	public concessionTypeRequest(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("biFromPlace"))
		{
			// The cast assumes the child is a nested SoapObject; any other value type there throws
			// ClassCastException before place is built.
			SoapObject j =(SoapObject) soapObject.getProperty("biFromPlace");
			biFromPlace = new place(j);
		}
		if (soapObject.hasProperty("biToPlace"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("biToPlace");
			biToPlace = new place(j);
		}
		if (soapObject.hasProperty("classID"))
		{
			Object obj = soapObject.getProperty("classID");
			// Only an exact SoapPrimitive is read through toString, and a plain String is taken as
			// is. A null value or any other type leaves classIDField null. Every string field
			// below follows the same pattern.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				classIDField = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				classIDField = (String) obj;
			}
		}
		if (soapObject.hasProperty("classLayoutID"))
		{
			Object obj = soapObject.getProperty("classLayoutID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				classLayoutIDField = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				classLayoutIDField = (String) obj;
			}
		}
		if (soapObject.hasProperty("className"))
		{
			Object obj = soapObject.getProperty("className");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				classNameField = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				classNameField = (String) obj;
			}
		}
		if (soapObject.hasProperty("journeyDate"))
		{
			Object obj = soapObject.getProperty("journeyDate");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				journeyDate = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				journeyDate = (String) obj;
			}
		}
		if (soapObject.hasProperty("selectedSeats"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("selectedSeats");
			selectedSeats = new VectorselectedSeat(j);
		}
		if (soapObject.hasProperty("serviceID"))
		{
			Object obj = soapObject.getProperty("serviceID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				serviceID = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				serviceID = (String) obj;
			}
		}
		if (soapObject.hasProperty("stuFromPlace"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("stuFromPlace");
			stuFromPlace = new place(j);
		}
		if (soapObject.hasProperty("stuID"))
		{
			Object obj = soapObject.getProperty("stuID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				stuID = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				stuID = (String) obj;
			}
		}
		if (soapObject.hasProperty("stuToPlace"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("stuToPlace");
			stuToPlace = new place(j);
		}
		if (soapObject.hasProperty("totalPassengers"))
		{
			Object obj = soapObject.getProperty("totalPassengers");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				totalPassengers = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				totalPassengers = (String) obj;
			}
		}
		if (soapObject.hasProperty("wsUser"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("wsUser");
			wsUser = new wsUser(j);
		}
	}
}
