/*
 * Reads a SOAP reply into a pnrNo string and a wsResponse object, and exposes both to ksoap2 by
 * index, pnrNo at 0 and wsResponse at 1.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class confirmBkgResponse implements KvmSerializable
{
	
	
	
	public String pnrNo;
	public wsResponse wsResponse;
	public confirmBkgResponse()
	{
	}
	public Object getProperty(int arg0) {
		switch(arg0)
		{
		case 0:
			return pnrNo;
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
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pnrNo";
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
	/**
	 * With null input both fields stay null. pnrNo is set only from an exact SoapPrimitive or a
	 * plain String. wsResponse is set only when a child of that name exists, and the cast assumes
	 * that child is a SoapObject.
	 */
	public confirmBkgResponse(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("pnrNo"))
		{
			Object obj = soapObject.getProperty("pnrNo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				pnrNo = j.toString();
			}
			else if (obj!= null && obj instanceof String)
			{
				pnrNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("wsResponse"))
		{
			SoapObject j =(SoapObject) soapObject.getProperty("wsResponse");
			wsResponse = new wsResponse(j);
		}
	}
}
