/*
 * Holds the reply to a cancellation-details call: a cancellationDetails part and a wsResponse
 * part. Both are exposed to ksoap2 as two indexed properties. The SoapObject constructor fills
 * them from a parsed SOAP element, handing each nested element to that type's own constructor.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class detailsForCancellationResponse implements KvmSerializable{
	
	
		
	
	public cancellationDetails cancellationDetails;
	
	public wsResponse wsResponse;
	
	public detailsForCancellationResponse()
	{
		
	}

	@Override
	public Object getProperty(int index) {
		
		switch(index){
		
		case 0 : return cancellationDetails;
		case 1 : return wsResponse;
		
		}
		
		return null;
	}

	@Override
	public int getPropertyCount() {
		
		// Two, matching cases 0 and 1 in both getProperty and getPropertyInfo.
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
		
		case 0 : info.type = cancellationDetails.class;
		info.name = "cancellationDetails";
		break;
		
		case 1 : info.type = wsResponse.class;
		info.name = "wsResponse";
		break;
		
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		
	

	}

	
	public detailsForCancellationResponse(SoapObject soapObject) {
		// With a null element or a missing child key, the parts stay null. A child that is present
		// but not a SoapObject throws ClassCastException at the cast.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("cancellationDetails")) {
			SoapObject child =(SoapObject) soapObject.getProperty("cancellationDetails");
			cancellationDetails = new cancellationDetails(child);
	              }

		                                                 
			     
            if (soapObject.hasProperty("wsResponse")) {
				SoapObject child =(SoapObject) soapObject.getProperty("wsResponse");
				wsResponse = new wsResponse(child);
		              }

			                                                 
				     
	
	
	}

@Override
public String getInnerText() {
	return null;
}

@Override
public void setInnerText(String innerText) {
	
}
}
