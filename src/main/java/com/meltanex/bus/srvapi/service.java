/*
 * Holds one bus service listing and moves it between Java fields and a SOAP element through
 * ksoap2's KvmSerializable contract. Outgoing, the serializer gets 29 from getPropertyCount and
 * then, for each index 0 to 28, pairs the element name and type from getPropertyInfo with the
 * value from getProperty, so the two switches must list the same fields in the same order.
 * Incoming, the SoapObject constructor looks up each child by element name and copies it, wrapping
 * the two place children and storing every other value as a string. Dates, times, fares, counts
 * and flags all stay text; nothing here parses or validates them, and only viaPlaces gets a
 * default.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class service implements KvmSerializable {
	/**
	 * Every scalar field holds the element text unchanged, so its format is whatever the received
	 * element carried.
	 */
	public String arrivalDate;
	
	public String arrivalTime;
	
	/**
	 * biFromPlace and biToPlace are the only nested objects; each is built from its own child
	 * element by the place constructor.
	 */
	public place biFromPlace;
	
	public place biToPlace;
	
	public String busID;
	
	public String cancellationFlag;
	
	/**
	 * classIDField, classLayoutIDField and classNameField travel under the element names classID,
	 * classLayoutID and className in both getPropertyInfo and the constructor; renaming only one
	 * side would break the round trip.
	 */
	public String classIDField;
	
	public String classLayoutIDField;
	
	public String classNameField;
	
	public String corpCode;
	
	public String departureDate;
	
	public String departureTime;
	
	public String destination;
	
	public String distance;
	
	public String endPoint;
	
	/**
	 * fare, distance, seatsAvailable and maxSeatsAllowed are strings; any arithmetic needs the
	 * caller to parse them and to handle null when the element was absent.
	 */
	public String fare;
	
	public String journeyDate;
	
	public String journeyHours;
	
	public String maxSeatsAllowed;
	
	public String origin;
	
	public String refundStatus;
	
	public String routeNo;
	
	public String seatStatus;
	
	public String seatsAvailable;
	
	public String serviceID;
	
	public String startPoint;
	
	public String stuID;
	
	public String tripCode;
	
	/**
	 * Unlike the other fields, the SoapObject constructor sets this to an empty string when the
	 * element is missing or holds an unusable value.
	 */
	public String viaPlaces;
	
	/**
	 * Leaves every field null, including viaPlaces, which the SoapObject constructor would
	 * otherwise default to an empty string.
	 */
	public service() {
		super();
	}

	@Override
	public Object getProperty(int index) {
		// Index-to-field order mirrors getPropertyInfo: index 6 returns classIDField and
		// getPropertyInfo(6) names it classID, so the serializer writes that value under classID.
		// Indices outside 0 to 28 return null.
		switch(index){
		case 0:
			return arrivalDate;
		case 1:
			return arrivalTime;
		case 2:
			return biFromPlace;
		case 3:
			return biToPlace;
		case 4:
			return busID;
		case 5:
			return cancellationFlag;
		case 6:
			return classIDField;
		case 7:
			return classLayoutIDField;
		case 8:
			return classNameField;
		case 9:
			return corpCode;
		case  10:
			return departureDate;
		case  11:
			return departureTime;
		case  12:
			return destination;
		case  13:
			return distance;
		case 14:
			return endPoint;
		case 15:
			return fare;
		case 16:
			return journeyDate;
		case 17:
			return journeyHours;
		case 18:
			return maxSeatsAllowed;
		case 19:
			return origin;
		case 20:
			return refundStatus;
		case 21:
			return  routeNo;
		case 22:
			return seatStatus;
		case 23:
			return seatsAvailable;
		case 24:
			return serviceID;
		case 25:
			return startPoint;
		case 26:
			return stuID;
		case 27:
			return tripCode;
		case 28:
			return viaPlaces;
		}
	    return null;
		
	}

	@Override
	public int getPropertyCount() {
		// Equals the 29 cases 0 to 28; adding a field means adding a case to both switches and
		// raising this count, or the serializer never visits it.
		return 29;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// There is no default case, so an index beyond 28 leaves info exactly as the caller passed
		// it.
		switch(index)
    	{
		case 0:
			 info.type = PropertyInfo.STRING_CLASS;
	         info.name = "arrivalDate";
	         break;
		case 1:
			 info.type = PropertyInfo.STRING_CLASS;
	         info.name = "arrivalTime";
	         break;
		case 2:
			// Declared with the place type; apart from biToPlace, every other property is declared
			// as a string.
			info.type = place.class;
            info.name = "biFromPlace";
            break;
		case 3:
			info.type = place.class;
            info.name = "biToPlace";
            break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "busID";
	         break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "cancellationFlag";
	         break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "classID";
	         break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "classLayoutID";
	         break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "className";
	         break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "corpCode";
	         break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "departureDate";
	         break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "departureTime";
	         break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "destination";
	         break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "distance";
	         break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "endPoint";
	         break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "fare";
	         break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "journeyDate";
	         break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "journeyHours";
	         break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "maxSeatsAllowed";
	         break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "origin";
	         break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "refundStatus";
	         break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "routeNo";
	         break;
		case 22:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "seatStatus";
	         break;
		case 23:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "seatsAvailable";
	         break;
		case 24:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "serviceID";
	         break;
		case 25:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "startPoint";
	         break;
		case 26:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "stuID";
	         break;
		case 27:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "tripCode";
	        break;
		case 28:
			info.type = PropertyInfo.STRING_CLASS;
	        info.name = "viaPlaces";
	         break;
    	}
		
	}

	@Override
	public void setProperty(int index, Object val) {
		
		
	}
	
	
	/**
	 * Reads a received element into the fields. A null element returns at once and leaves all 29
	 * fields null; otherwise each known child is copied if present, and an absent child leaves its
	 * field null, except viaPlaces.
	 */
	public service(SoapObject elem)
	{
		if (elem == null)
			return;
		
		// Each string field uses the same two-step test: an object whose class is exactly
		// SoapPrimitive is converted with toString, a String is taken as is, and a null or other
		// value leaves the field null. Lookup is by name, so child order in the element does not
		// matter, unlike the index order used when writing.
		if (elem.hasProperty("arrivalDate")){
	   
		
		Object obj_arrivalDate = elem.getProperty("arrivalDate");
		if(obj_arrivalDate != null && obj_arrivalDate .getClass().equals(SoapPrimitive.class)){
			arrivalDate = ((SoapPrimitive)obj_arrivalDate).toString();}
		else if(obj_arrivalDate != null && obj_arrivalDate instanceof String){
			arrivalDate = (String)obj_arrivalDate;}
		}
		
		if (elem.hasProperty("arrivalTime")){
			Object obj_arrivalTime = elem.getProperty("arrivalTime");
			if(obj_arrivalTime != null && obj_arrivalTime .getClass().equals(SoapPrimitive.class)){
				arrivalTime = ((SoapPrimitive)obj_arrivalTime).toString();}
			else if(obj_arrivalTime != null && obj_arrivalTime instanceof String){
				arrivalTime = (String)obj_arrivalTime;}}
		// The child is cast to SoapObject without a check, so a primitive biFromPlace value throws
		// ClassCastException and the whole constructor fails.
		if (elem.hasProperty("biFromPlace")){
			SoapObject obj_biFromPlace =(SoapObject) elem.getProperty("biFromPlace");
			biFromPlace = new place(obj_biFromPlace);}
		if (elem.hasProperty("biToPlace")){
			SoapObject obj_biToPlace =(SoapObject) elem.getProperty("biToPlace");
			biToPlace = new place(obj_biToPlace);}
		if (elem.hasProperty("busID")){
			Object obj_busID = elem.getProperty("busID");
			if(obj_busID != null && obj_busID .getClass().equals(SoapPrimitive.class)){
				busID = ((SoapPrimitive)obj_busID).toString();	}
			else if(obj_busID != null && obj_busID instanceof String){
				busID = (String)obj_busID;}}
		// Flag values such as cancellationFlag and refundStatus are stored verbatim; nothing here
		// maps them to booleans.
		if (elem.hasProperty("cancellationFlag")){
			Object obj_cancellationFlag = elem.getProperty("cancellationFlag");
			if(obj_cancellationFlag != null && obj_cancellationFlag .getClass().equals(SoapPrimitive.class)){
				cancellationFlag = ((SoapPrimitive)obj_cancellationFlag).toString();}
			else if(obj_cancellationFlag != null && obj_cancellationFlag instanceof String){
				cancellationFlag = (String)obj_cancellationFlag;}}
		if (elem.hasProperty("classID")){
			Object obj_classIDField = elem.getProperty("classID");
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
		// className lands in classNameField, the same name the serializer uses at index 8, so a
		// parsed service writes back under the element it came from.
		if (elem.hasProperty("className")){
			Object obj_className = elem.getProperty("className");
			if(obj_className != null && obj_className .getClass().equals(SoapPrimitive.class)){
				classNameField = ((SoapPrimitive)obj_className).toString();}
			else if(obj_className != null && obj_className instanceof String){
				classNameField = (String)obj_className;}}
		if (elem.hasProperty("corpCode")){
			Object obj_corpCode = elem.getProperty("corpCode");
			if(obj_corpCode != null && obj_corpCode.getClass().equals(SoapPrimitive.class)){
				corpCode = ((SoapPrimitive)obj_corpCode).toString();}
			else if(obj_corpCode != null && obj_corpCode instanceof String){
				corpCode = (String)obj_corpCode;}}
		if (elem.hasProperty("departureDate")){
			Object obj_departureDate = elem.getProperty("departureDate");
			if(obj_departureDate != null && obj_departureDate .getClass().equals(SoapPrimitive.class)){
				departureDate = ((SoapPrimitive)obj_departureDate).toString();}
			else if(obj_departureDate != null && obj_departureDate instanceof String){
				departureDate = (String)obj_departureDate;}}
		if (elem.hasProperty("departureTime")){
			Object obj_departureTime = elem.getProperty("departureTime");
			if(obj_departureTime != null && obj_departureTime .getClass().equals(SoapPrimitive.class)){
				departureTime = ((SoapPrimitive)obj_departureTime).toString();}
			else if(obj_departureTime != null && obj_departureTime instanceof String){
				departureTime = (String)obj_departureTime;}}
		if (elem.hasProperty("destination")){
			Object obj_destination = elem.getProperty("destination");
			if(obj_destination != null && obj_destination .getClass().equals(SoapPrimitive.class)){
				destination = ((SoapPrimitive)obj_destination).toString();	}
			else if(obj_destination != null && obj_destination instanceof String){
				destination = (String)obj_destination;	}}
		if (elem.hasProperty("distance")){
			Object obj_distance = elem.getProperty("distance");
			if(obj_distance != null && obj_distance .getClass().equals(SoapPrimitive.class)){
				 distance= ((SoapPrimitive)obj_distance).toString();}
			else if(obj_distance != null && obj_distance instanceof String){
				distance = (String)obj_distance;}}
		if (elem.hasProperty("endPoint")){
			Object obj_endPoint = elem.getProperty("endPoint");
			if(obj_endPoint != null && obj_endPoint .getClass().equals(SoapPrimitive.class)){
				endPoint = ((SoapPrimitive)obj_endPoint).toString();	}
			else if(obj_endPoint != null && obj_endPoint instanceof String){
				endPoint = (String)obj_endPoint;	}}
		// fare is kept as received text: a primitive whose text is 450.00 gives fare equal to the
		// string "450.00", not a number.
		if (elem.hasProperty("fare")){
			Object obj_fare = elem.getProperty("fare");
			if(obj_fare != null && obj_fare .getClass().equals(SoapPrimitive.class)){
				fare = ((SoapPrimitive)obj_fare).toString();}
			else if(obj_fare != null && obj_fare instanceof String){
				fare = (String)obj_fare;}}
		if (elem.hasProperty("journeyDate")){
			 Object obj_journeyDate = elem.getProperty("journeyDate");
			if(obj_journeyDate != null && obj_journeyDate .getClass().equals(SoapPrimitive.class)){
				journeyDate = ((SoapPrimitive)obj_journeyDate).toString();	}
			else if(obj_journeyDate != null && obj_journeyDate instanceof String){
				journeyDate = (String)obj_journeyDate;	}}
		if (elem.hasProperty("journeyHours")){
			 Object obj_journeyHours = elem.getProperty("journeyHours");
			if(obj_journeyHours != null && obj_journeyHours .getClass().equals(SoapPrimitive.class)){
				journeyHours = ((SoapPrimitive)obj_journeyHours).toString();	}
			else if(obj_journeyHours != null && obj_journeyHours instanceof String){
				journeyHours = (String)obj_journeyHours;	}}
		// maxSeatsAllowed is read as text; a caller limiting seat selection has to parse it and
		// handle the null left by a missing element.
		if (elem.hasProperty("maxSeatsAllowed")){
			 Object obj_maxSeatsAllowed = elem.getProperty("maxSeatsAllowed");
			if(obj_maxSeatsAllowed != null && obj_maxSeatsAllowed .getClass().equals(SoapPrimitive.class)){
				maxSeatsAllowed = ((SoapPrimitive)obj_maxSeatsAllowed).toString();	}
			else if(obj_maxSeatsAllowed != null && obj_maxSeatsAllowed instanceof String){
				maxSeatsAllowed = (String)obj_maxSeatsAllowed;	}}
		if (elem.hasProperty("origin")){
			 Object obj_origin = elem.getProperty("origin");
			if(obj_origin != null && obj_origin .getClass().equals(SoapPrimitive.class)){
				origin = ((SoapPrimitive)obj_origin).toString();	}
			else if(obj_origin != null && obj_origin instanceof String){
				origin = (String)obj_origin;	}}
		if (elem.hasProperty("refundStatus")){
			 Object obj_refundStatus = elem.getProperty("refundStatus");
			if(obj_refundStatus != null && obj_refundStatus .getClass().equals(SoapPrimitive.class)){
				refundStatus = ((SoapPrimitive)obj_refundStatus).toString();	}
			else if(obj_refundStatus != null && obj_refundStatus instanceof String){
				refundStatus = (String)obj_refundStatus;	}}
		if (elem.hasProperty("routeNo")){
			 Object obj_routeNo = elem.getProperty("routeNo");
			if(obj_routeNo != null && obj_routeNo .getClass().equals(SoapPrimitive.class)){
				routeNo = ((SoapPrimitive)obj_routeNo).toString();}
			else if(obj_routeNo != null && obj_routeNo instanceof String){
				routeNo = (String)obj_routeNo;	}}
		if (elem.hasProperty("seatStatus")){
			 Object obj_seatStatus = elem.getProperty("seatStatus");
			if(obj_seatStatus != null && obj_seatStatus .getClass().equals(SoapPrimitive.class)){
				seatStatus = ((SoapPrimitive)obj_seatStatus).toString();	}
			else if(obj_seatStatus != null && obj_seatStatus instanceof String){
				seatStatus = (String)obj_seatStatus;	}}
		if (elem.hasProperty("seatsAvailable")){
			 Object obj_seatsAvailable = elem.getProperty("seatsAvailable");
			if(obj_seatsAvailable != null && obj_seatsAvailable .getClass().equals(SoapPrimitive.class)){
				seatsAvailable = ((SoapPrimitive)obj_seatsAvailable).toString();	}
			else if(obj_seatsAvailable != null && obj_seatsAvailable instanceof String){
				seatsAvailable = (String)obj_seatsAvailable;	}}
		if (elem.hasProperty("serviceID")){
			 Object obj_serviceID = elem.getProperty("serviceID");
			if(obj_serviceID != null && obj_serviceID .getClass().equals(SoapPrimitive.class)){
				serviceID = ((SoapPrimitive)obj_serviceID).toString();	}
			else if(obj_serviceID != null && obj_serviceID instanceof String){
				serviceID = (String)obj_serviceID;	}}
		if (elem.hasProperty("startPoint")){
			 Object obj_startPoint = elem.getProperty("startPoint");
			if(obj_startPoint != null && obj_startPoint .getClass().equals(SoapPrimitive.class)){
				startPoint = ((SoapPrimitive)obj_startPoint).toString();	}
			else if(obj_startPoint != null && obj_startPoint instanceof String){
				startPoint = (String)obj_startPoint;	}}
		if (elem.hasProperty("stuID")){
			 Object obj_stuID = elem.getProperty("stuID");
			if(obj_stuID != null && obj_stuID .getClass().equals(SoapPrimitive.class)){
				stuID = ((SoapPrimitive)obj_stuID).toString();	}
			else if(obj_stuID != null && obj_stuID instanceof String){
				stuID = (String)obj_stuID;	}}
		if (elem.hasProperty("tripCode")){
			 Object obj_tripCode = elem.getProperty("tripCode");
			if(obj_tripCode != null && obj_tripCode .getClass().equals(SoapPrimitive.class)){
				tripCode = ((SoapPrimitive)obj_tripCode).toString();	}
			else if(obj_tripCode != null && obj_tripCode instanceof String){
				tripCode = (String)obj_tripCode;	}}
		// viaPlaces is the one field with a fallback: a present child that is null or neither
		// SoapPrimitive nor String sets it to an empty string instead of leaving it null.
		if (elem.hasProperty("viaPlaces")){
			 Object obj_viaPlaces = elem.getProperty("viaPlaces");
			if(obj_viaPlaces != null && obj_viaPlaces .getClass().equals(SoapPrimitive.class)){
				viaPlaces = ((SoapPrimitive)obj_viaPlaces).toString();	}
			else if(obj_viaPlaces != null && obj_viaPlaces instanceof String){
				viaPlaces = (String)obj_viaPlaces;	}
			else{
				viaPlaces="";
			}}
		else{
			// A missing viaPlaces child also yields an empty string, so a service built from a
			// non-null element without via places reports "" rather than null.
			viaPlaces="";
		}
		
	}
	
	@Override
	public void setInnerText(String s) {
		
	}
	@Override
	public String getInnerText() {return null;}

}
