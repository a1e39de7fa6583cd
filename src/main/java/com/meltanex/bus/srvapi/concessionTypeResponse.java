/*
 * Turns a SOAP reply into a list of corpCategoryConcess entries plus a wsResponse. It exposes
 * those two values to ksoap2 by index, the list at 0 and wsResponse at 1.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class concessionTypeResponse implements KvmSerializable
{
	
	public VectorcorpCategoryConcess corpCategoryConcesssList;
	public wsResponse wsResponse;
	public concessionTypeResponse()
	{
	}
	public Object getProperty(int arg0) {
		switch(arg0)
		{
		case 0:
			return corpCategoryConcesssList;
		case 1:
			return wsResponse;
		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "corpCategoryConcesssList";
			break;
		case 1:
			info.type = wsResponse.class;
			info.name = "wsResponse";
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
	public concessionTypeResponse(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		// The list is created before the loop, so a non-null reply with no matching children gives
		// an empty list, while a null reply leaves it null.
		corpCategoryConcesssList = new VectorcorpCategoryConcess();
		// Every child that carries all concession fields is read as a list entry
		for (int i =0; i< soapObject.getPropertyCount();i++)
		{
			// Every child is cast to SoapObject, so a primitive child at any index throws
			// ClassCastException. The wsResponse child is visited too and skipped unless it has
			// all four keys. Matches are appended in child order, duplicates included.
			SoapObject child =(SoapObject) soapObject.getProperty(i);
			if(child.hasProperty("categoryLookupID")&&child.hasProperty("concessionDesc")&&child.hasProperty("concessionDetails")&&child.hasProperty("corpCategoryConcessID"))
			{
				corpCategoryConcess concess = new corpCategoryConcess(child);
				corpCategoryConcesssList.add(concess);
			}
		}
		if (soapObject.hasProperty("wsResponse"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("wsResponse");
			wsResponse = new wsResponse(j);
		}
	}
}
