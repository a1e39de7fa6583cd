/*
 * Holds the four string values of one list entry and exposes them to ksoap2 by index. The order is
 * categoryLookupID, concessionDesc, concessionDetails, corpCategoryConcessID. It can also rebuild
 * them from a SoapObject. concessionTypeResponse builds one of these for each child that has all
 * four names, so its checks and the names read here must stay the same.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class corpCategoryConcess implements KvmSerializable
{
	
	
	
	public String categoryLookupID;
	public String concessionDesc;
	public String concessionDetails;
	public String corpCategoryConcessID;
	public corpCategoryConcess()
	{
	}
	public Object getProperty(int arg0) {
		switch(arg0)
		{
		case 0:
			return categoryLookupID;
		case 1:
			return concessionDesc;
		case 2:
			return concessionDetails;
		case 3:
			return corpCategoryConcessID;
		}
		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	/**
	 * Field names match wire names here, so index 1 yields type String named concessionDesc,
	 * paired with concessionDesc in getProperty. An index outside 0 to 3 leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "categoryLookupID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "concessionDesc";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "concessionDetails";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "corpCategoryConcessID";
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
	 * Null input leaves all four fields null. Each string comes from an exact SoapPrimitive via
	 * toString or from a plain String. A missing child, a null value or another type leaves that
	 * field null. An entry built by concessionTypeResponse can therefore still hold nulls when a
	 * named child holds null.
	 */
	public corpCategoryConcess(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("categoryLookupID"))
		{
			Object obj = soapObject.getProperty("categoryLookupID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				categoryLookupID = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				categoryLookupID = (String) obj;
			}
		}
		if (soapObject.hasProperty("concessionDesc"))
		{
			Object obj = soapObject.getProperty("concessionDesc");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				concessionDesc = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				concessionDesc = (String) obj;
			}
		}
		if (soapObject.hasProperty("concessionDetails"))
		{
			Object obj = soapObject.getProperty("concessionDetails");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				concessionDetails = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				concessionDetails = (String) obj;
			}
		}
		if (soapObject.hasProperty("corpCategoryConcessID"))
		{
			Object obj = soapObject.getProperty("corpCategoryConcessID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				corpCategoryConcessID = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				corpCategoryConcessID = (String) obj;
			}
		}
	}
}
