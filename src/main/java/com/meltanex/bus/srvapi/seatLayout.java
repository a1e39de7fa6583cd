/*
 * Holds a seat layout read from SOAP data and exposes it to ksoap2 through KvmSerializable. The
 * SoapObject constructor reads each child element by name, either into a String field or into a
 * nested service, place, wsResponse or Vectorseat object. getPropertyCount, getPropertyInfo and
 * getProperty describe the same 13 values by index, in alphabetical wire-name order. That index
 * order differs from the field declaration order, so the switches, not the declarations, decide
 * how values are laid out.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class seatLayout implements KvmSerializable{

	/**
	 * Built from the seatDetails element by Vectorseat's constructor, and declared to ksoap2 as
	 * PropertyInfo.VECTOR_CLASS at index 7.
	 */
	public Vectorseat seatDetails;
	
	public service service;
	public place stuFromPlace;
	public place stuToPlace;
	/**
	 * Counts are kept as the text received; this class never parses totalSeats, maxRowCount or
	 * maxColCount.
	 */
	public String totalSeats;
	public String maxRowCount;
	public String maxColCount;
	public wsResponse wsResponse;
	/**
	 * ladiesBookedSeatNos starts as an empty string and the other four as null. If its element is
	 * absent, or the object comes from a null element or the no-argument constructor,
	 * getProperty(4) yields an empty string instead of null.
	 */
	public String availableSeatNos,conductorSeatNo,ladiesAvailableSeatNos=null,ladiesBookedSeatNos="", bookedSeatNos;

	public seatLayout() {
		
	}

	/**
	 * Index order is alphabetical by element name, from 0 availableSeatNos to 12 wsResponse, and
	 * must match getPropertyInfo case for case; any other index returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0: return availableSeatNos;
		
		case 1: return bookedSeatNos;

		case 2: return conductorSeatNo;
	
		case 3: return ladiesAvailableSeatNos;
		
		case 4: return ladiesBookedSeatNos;

		case 5: return maxColCount;
	
		case 6: return maxRowCount;

		case 7: return seatDetails;
		
		case 8: return service;

		case 9: return stuFromPlace;

		case 10: return stuToPlace;

		case 11: return totalSeats;

		case 12: return wsResponse;

		}
		return null;
	}

	/**
	 * Must equal the 13 cases (0 to 12) in both switches, since ksoap2 asks only for indices below
	 * this count.
	 */
	@Override
	public int getPropertyCount() {
		
		return 13;
	}

	/**
	 * The body is empty, so assigned values are dropped; the fields are filled by the SoapObject
	 * constructor.
	 */
	@Override
	public void setProperty(int index, Object obj) {
		
	}

	/**
	 * Supplies the element name and type for each index. The service, place and wsResponse slots
	 * carry their own class, seatDetails carries PropertyInfo.VECTOR_CLASS, and an unmatched index
	 * leaves info unchanged.
	 */
	@Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
            switch(index){
            
            case 0: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "availableSeatNos"; 
                    break;
            
            case 1: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "bookedSeatNos"; 
                    break;
            
            case 2: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "conductorSeatNo"; 
                    break;
            
            case 3: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "ladiesAvailableSeatNos"; 
                    break;
            
            case 4: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "ladiesBookedSeatNos"; 
                    break;
            
            case 5: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "maxColCount"; 
                    break;
            
            case 6: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "maxRowCount"; 
                    break;
            
            case 7: info.type = PropertyInfo.VECTOR_CLASS;
                    info.name = "seatDetails"; 
                    break;
            
            case 8: info.type = service.class;
                    info.name = "service"; 
                    break;
            
            case 9: info.type = place.class;
                    info.name = "stuFromPlace"; 
                    break;
            
            case 10: info.type = place.class;
                    info.name = "stuToPlace"; 
                    break;
            
            case 11: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "totalSeats"; 
                    break;
            
            case 12: info.type = wsResponse.class;
                    info.name = "wsResponse"; 
                    break;

                    
            }
    }
	
	/**
	 * Reads each element only when hasProperty finds it, and a null element returns at once,
	 * keeping the fields' initial values. Text values are accepted only as an exact SoapPrimitive,
	 * converted with toString, or as a String; any other type leaves the field as it was.
	 */
	public seatLayout(SoapObject obj){
		if (obj == null)
			return;
		
		if(obj.hasProperty("availableSeatNos")){
            Object j =obj.getProperty("availableSeatNos");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.availableSeatNos = j_final.toString();
                    }else if (j instanceof String) {
                        this.availableSeatNos = (String) j;
                    }
            }
    }
		
		if(obj.hasProperty("bookedSeatNos")){
            Object j =obj.getProperty("bookedSeatNos");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.bookedSeatNos = j_final.toString();
                    }else if (j instanceof String) {
                        this.bookedSeatNos = (String) j;
                    }
            }
    }
		
		if(obj.hasProperty("conductorSeatNo")){
            Object j =obj.getProperty("conductorSeatNo");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.conductorSeatNo = j_final.toString();
                    }else if (j instanceof String) {
                        this.conductorSeatNo = (String) j;
                    }
            }
    }
		
		if(obj.hasProperty("ladiesAvailableSeatNos")){
            Object j =obj.getProperty("ladiesAvailableSeatNos");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.ladiesAvailableSeatNos = j_final.toString();
                    }else if (j instanceof String) {
                        this.ladiesAvailableSeatNos = (String) j;
                    }
            }
    }
		
		// A present ladiesBookedSeatNos element whose value is null keeps the empty-string
		// default.
		if(obj.hasProperty("ladiesBookedSeatNos")){
            Object j =obj.getProperty("ladiesBookedSeatNos");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.ladiesBookedSeatNos = j_final.toString();
                    }else if (j instanceof String) {
                        this.ladiesBookedSeatNos = (String) j;
                    }
            }
    }
		if(obj.hasProperty("maxColCount")){
            Object j =obj.getProperty("maxColCount");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.maxColCount = j_final.toString();
                    }else if (j instanceof String) {
                        this.maxColCount = (String) j;
                    }
            }
    }
		if(obj.hasProperty("maxRowCount")){
            Object j =obj.getProperty("maxRowCount");
            if(j!=null){
                    if (j.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j_final =(SoapPrimitive)j;
                            this.maxRowCount = j_final.toString();
                    }else if (j instanceof String) {
                        this.maxRowCount = (String) j;
                    }
            }
    }
		
		
		
		
		
		// Nested elements are cast to SoapObject, so a non-null value of another type throws
		// ClassCastException, and null is passed to the nested constructor as is.
		if(obj.hasProperty("seatDetails")){
			SoapObject j = (SoapObject)obj.getProperty("seatDetails");
			this.seatDetails = new Vectorseat(j);

		}
		
		if(obj.hasProperty("service")){
			SoapObject j = (SoapObject)obj.getProperty("service");
			this.service = new service(j);
		}
		
		if(obj.hasProperty("stuFromPlace")){
			SoapObject j = (SoapObject)obj.getProperty("stuFromPlace");
			this.stuFromPlace = new place(j);
		}
		
		if(obj.hasProperty("stuToPlace")){
			SoapObject j = (SoapObject)obj.getProperty("stuToPlace");
			this.stuToPlace = new place(j);
		}
		
		 if(obj.hasProperty("totalSeats")){
             Object j =obj.getProperty("totalSeats");
             if(j!=null){
                     if (j.getClass().equals(SoapPrimitive.class)){
                         SoapPrimitive j_final =(SoapPrimitive)j;
                             this.totalSeats = j_final.toString();
                     }else if (j instanceof String) {
                         this.totalSeats = (String) j;
                     }
             }
     }
		
		
		if(obj.hasProperty("wsResponse")){
			SoapObject j = (SoapObject)obj.getProperty("wsResponse");
			this.wsResponse = new wsResponse(j);
		}
		
		

	}

	/**
	 * No inner text is produced, and setInnerText below ignores its argument.
	 */
	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String text) {

	}

	

}
