/*
 * Holds eleven values of a SOAP request and exposes them to ksoap2 by index. getPropertyCount,
 * getProperty and getPropertyInfo are all numbered 0 to 10, so each index pairs a field with its
 * element name and type. The SoapObject constructor fills the same fields from named children. It
 * builds pgInfo and wsUser from nested objects and reads every other field as a string.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class confirmBkgRequest implements KvmSerializable
{	
	/**
	 * Three fields carry a Field suffix that the wire name drops. biReturnWSClientRefNoField,
	 * biReturnWSOBNoField and returnStuIDField go out and come back as biReturnWSClientRefNo,
	 * biReturnWSOBNo and returnStuID.
	 */
	public String biReturnWSClientRefNoField;
	public String biReturnWSOBNoField;
	public String biWSClientRefNo;
	public String biWSOBNo;
	public String oumID;
	public pgInfo pgInfo;
	public String returnStuIDField;
	public String stuID;
	public String tripNo;
	public String tripType;
	public wsUser wsUser;
	public confirmBkgRequest()
	{
	}
	/**
	 * Index order must match getPropertyInfo. For example, index 6 returns returnStuIDField, which
	 * getPropertyInfo names returnStuID. Indexes outside 0 to 10 give null.
	 */
	public Object getProperty(int arg0) {
		switch(arg0)
		{
			case 0:
				return biReturnWSClientRefNoField;
			case 1:
				return biReturnWSOBNoField;
			case 2:
				return biWSClientRefNo;
			case 3:
				return biWSOBNo;
			case 4:
				return oumID;
			case 5:
				return pgInfo;
			case 6:
				return returnStuIDField;
			case 7:
				return stuID;
			case 8:
				return tripNo;
			case 9:
				return tripType;
			case 10:
				return wsUser;
			}			
		return null;
	}

	/**
	 * Must equal the number of cases in both switch statements; a new field needs a case at the
	 * same index in each.
	 */
	public int getPropertyCount() {
		return 11;
	}

	/**
	 * Fills only type and name. An unknown index leaves info as passed in, and the Hashtable is
	 * not read.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "biReturnWSClientRefNo";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "biReturnWSOBNo";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "biWSClientRefNo";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "biWSOBNo";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "oumID";
				break;
			case 5:
				info.type = pgInfo.class;
				info.name = "pgInfo";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "returnStuID";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "stuID";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "tripNo";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "tripType";
				break;
			case 10:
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
	 * Returns at once on null, leaving all fields null. Otherwise each field is set only when its
	 * named child exists and holds a usable value.
	 */
	public confirmBkgRequest(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("biReturnWSClientRefNo"))
		{
			Object obj = soapObject.getProperty("biReturnWSClientRefNo");
			// Accepts an exact SoapPrimitive through toString, or a plain String as is. A null
			// value or another type leaves the field null. Every string field below follows this
			// rule.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				biReturnWSClientRefNoField = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				biReturnWSClientRefNoField = (String) obj;
			}
		}
		if (soapObject.hasProperty("biReturnWSOBNo"))
		{
			Object obj = soapObject.getProperty("biReturnWSOBNo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				biReturnWSOBNoField = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				biReturnWSOBNoField = (String) obj;
			}
		}
		if (soapObject.hasProperty("biWSClientRefNo"))
		{
			Object obj = soapObject.getProperty("biWSClientRefNo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				biWSClientRefNo = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				biWSClientRefNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("biWSOBNo"))
		{
			Object obj = soapObject.getProperty("biWSOBNo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				biWSOBNo = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				biWSOBNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("oumID"))
		{
			Object obj = soapObject.getProperty("oumID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				oumID = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				oumID = (String) obj;
			}
		}
		if (soapObject.hasProperty("pgInfo"))
		{
			// The cast assumes pgInfo arrives as a nested SoapObject; a primitive value here
			// throws ClassCastException.
			SoapObject j =(SoapObject) soapObject.getProperty("pgInfo");
			pgInfo = new pgInfo(j);
		}
		if (soapObject.hasProperty("returnStuID"))
		{
			Object obj = soapObject.getProperty("returnStuID");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				returnStuIDField = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				returnStuIDField = (String) obj;
			}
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
		if (soapObject.hasProperty("tripNo"))
		{
			Object obj = soapObject.getProperty("tripNo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				tripNo = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				tripNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("tripType"))
		{
			Object obj = soapObject.getProperty("tripType");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				tripType = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				tripType = (String) obj;
			}
		}
		if (soapObject.hasProperty("wsUser"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("wsUser");
			wsUser = new wsUser(j);
		}
	}
}
