/*
 * Converts a seat-block record between Java fields and ksoap2 SOAP data, in both directions. For
 * outgoing data, ksoap2 reads the object through the KvmSerializable methods. getPropertyCount
 * reports 35 slots, getPropertyInfo gives each slot a wire name and a type, and getProperty
 * returns the matching field, using one alphabetical wire-name order across all three. For
 * incoming data, the SoapObject constructor looks up each child element by wire name. It copies
 * text values into the String fields and passes nested elements to the constructors of place,
 * boardingPoints, passengerAddress, VectorString and VectorselectedSeat. setProperty stores
 * nothing, so that constructor is the only method here that fills fields from SOAP data.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Values live in public fields, which stay null until the SoapObject constructor or a caller
 * assigns them. getProperty hands the fields out as they are, with no copying or formatting.
 */
public class seatBlock1 implements KvmSerializable {

	public String arrivalDate;
	public String arrivalTime;
	public place biFromPlace;
	public place biToPlace;
	public String biWSClientRefNo;
	public boardingPoints boardingPoint;
	public String busID;
	/**
	 * The wire name drops the Field suffix: classIDField is written and read as classID,
	 * classLayoutIDField as classLayoutID, and classNameField as className. Renaming a field
	 * therefore leaves the XML unchanged, but changing the string in getPropertyInfo or in the
	 * constructor changes it.
	 */
	public String classIDField;
	public String classLayoutIDField;
	public String classNameField;
	public String corpCode;
	public String departureTime;
	public String distance;
	public boardingPoints dropOffPoint;
	public String idProofLookupID;
	public String idProofName;
	public String idProofReference;
	public String journeyDate;
	public passengerAddress passengerAddress;
	public String returnServiceIDField;
	public String returnStuIDField;
	public String routeNo;
	/**
	 * Index 22, declared to ksoap2 as PropertyInfo.VECTOR_CLASS and filled by VectorString's
	 * constructor from the seatBlockIDs element.
	 */
	public VectorString seatBlockIDs;
	public String seatBlockMessage;
	public String seatBlockStatus;
	/**
	 * Index 25, also declared as PropertyInfo.VECTOR_CLASS, and built by VectorselectedSeat's
	 * constructor from the selectedSeats element.
	 */
	public VectorselectedSeat selectedSeats;
	public String serviceID;
	public place stuFromPlace;
	public String stuID;
	public place stuToPlace;
	public String stuWSRefNo;
	/**
	 * Held as the text received; nothing in this class converts it to a number.
	 */
	public String totalPassengers;
	public String tripCode;
	public String tripNo;
	public String tripType;
	
	 
	/**
	 * Leaves every field null, so a caller can assign fields before the object is serialized.
	 */
	public seatBlock1() {
	}
	
	/**
	 * Returns the field for the given index, in the same order getPropertyInfo names them: 0 is
	 * arrivalDate and 34 is tripType. ksoap2 pairs this value with the name and type from
	 * getPropertyInfo for the same index. If a case moves here without the matching move there,
	 * the value is written under the wrong element name.
	 */
	@Override
	public Object getProperty(int index) {
	
		
	
		
		
			switch(index){
			
			case 0: return arrivalDate;
			
			case 1: return arrivalTime;
			
			case 2: return biFromPlace;
			
			case 3: return biToPlace;
			
			case 4: return biWSClientRefNo;
			
			case 5: return boardingPoint;
			
			case 6: return busID;
			
			case 7: return classIDField;
			
			case 8: return classLayoutIDField;
			
			case 9: return classNameField;
			
			case 10: return corpCode;
			
			case 11: return departureTime;
			
			case 12: return distance;
			
			case 13: return dropOffPoint;
			
			case 14: return idProofLookupID;
			
			case 15: return idProofName;
			
			case 16: return idProofReference;
			
			case 17: return journeyDate;
			
			case 18: return passengerAddress;
			
			case 19: return returnServiceIDField;
			
			case 20: return returnStuIDField;
			
			case 21: return routeNo;
			
			case 22: return seatBlockIDs;
			
			case 23: return seatBlockMessage;
			
			case 24: return seatBlockStatus;
			
			case 25: return selectedSeats;
			
			case 26: return serviceID;
			
			case 27: return stuFromPlace;
			
			case 28: return stuID;
			
			case 29: return stuToPlace;
			
			case 30: return stuWSRefNo;
			
			case 31: return totalPassengers;
			
			case 32: return tripCode;
			
			case 33: return tripNo;
			
			case 34: return tripType;
			
			
			
			

						}
		// Reached for any index outside 0 to 34, such as -1 or 35, because no case matches.
		return null;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo (indices 0 to 34). ksoap2
	 * asks only for indices below this count, so a field added to the switches but not counted
	 * here is never written.
	 */
	@Override
	public int getPropertyCount() {
		return 35;
	}

	/**
	 * The body is empty, so values passed in are dropped; incoming SOAP data reaches the fields
	 * through the SoapObject constructor instead.
	 */
	@Override
	public void setProperty(int index, Object obj) {
		
	}

	/**
	 * Fills info with the wire element name and type for one index; the properties table is never
	 * read. Strings use PropertyInfo.STRING_CLASS, nested records use their own class object, and
	 * the two list fields use PropertyInfo.VECTOR_CLASS. An index outside 0 to 34 matches no case
	 * and leaves info as it was passed in.
	 */
	@Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
            switch(index){
            
            case 0: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "arrivalDate"; 
                    break;
            
            case 1: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "arrivalTime"; 
                    break;
            
            // Nested records are typed by their Java class, which tells ksoap2 the element holds a
            // place object rather than text. boardingPoints and passengerAddress slots below
            // follow the same rule.
            case 2: info.type = place.class;
                    info.name = "biFromPlace"; 
                    break;
            
            case 3: info.type = place.class;
                    info.name = "biToPlace"; 
                    break;
            
            case 4: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "biWSClientRefNo"; 
                    break;
            
            case 5: info.type = boardingPoints.class;
                    info.name = "boardingPoint"; 
                    break;
            
            case 6: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "busID"; 
                    break;
            
            // The wire name classID is shared with the constructor, which reads the same name, so
            // both must change together to keep a value round-tripping into classIDField.
            case 7: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "classID"; 
                    break;
            
            case 8: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "classLayoutID"; 
                    break;
            
            case 9: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "className"; 
                    break;
            
            case 10: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "corpCode"; 
                    break;
            
            case 11: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "departureTime"; 
                    break;
            
            case 12: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "distance"; 
                    break;
            
            case 13: info.type = boardingPoints.class;
                    info.name = "dropOffPoint"; 
                    break;
            
            case 14: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "idProofLookupID"; 
                    break;
            
            case 15: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "idProofName"; 
                    break;
            
            case 16: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "idProofReference"; 
                    break;
            
            case 17: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "journeyDate"; 
                    break;
            
            case 18: info.type = passengerAddress.class;
                    info.name = "passengerAddress"; 
                    break;
            
            // returnServiceID here and returnStuID in the next case also drop the Field suffix of
            // their fields.
            case 19: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "returnServiceID"; 
                    break;
            
            case 20: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "returnStuID"; 
                    break;
            
            case 21: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "routeNo"; 
                    break;
            
            case 22: info.type = PropertyInfo.VECTOR_CLASS;
                    info.name = "seatBlockIDs"; 
                    break;
            
            case 23: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "seatBlockMessage"; 
                    break;
            
            case 24: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "seatBlockStatus"; 
                    break;
            
            // selectedSeats is the second list-typed slot, matching the VECTOR_CLASS declaration
            // for seatBlockIDs at index 22.
            case 25: info.type = PropertyInfo.VECTOR_CLASS;
                    info.name = "selectedSeats"; 
                    break;
            
            case 26: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "serviceID"; 
                    break;
            
            case 27: info.type = place.class;
                    info.name = "stuFromPlace"; 
                    break;
            
            case 28: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "stuID"; 
                    break;
            
            case 29: info.type = place.class;
                    info.name = "stuToPlace"; 
                    break;
            
            case 30: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "stuWSRefNo"; 
                    break;
            
            case 31: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "totalPassengers"; 
                    break;
            
            case 32: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "tripCode"; 
                    break;
            
            case 33: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "tripNo"; 
                    break;
            
            case 34: info.type = PropertyInfo.STRING_CLASS;
                    info.name = "tripType"; 
                    break;
            
            

                    
            }
    }
	
	/**
	 * Builds the object from a parsed SOAP element. Each expected child name is checked with
	 * hasProperty first, so an absent element leaves its field null. Text elements go through the
	 * same two-way type check, and nested elements are cast to SoapObject and passed to the
	 * matching constructor. The element names read here must match those in getPropertyInfo for a
	 * value to survive a round trip.
	 */
	public seatBlock1(SoapObject obj){
		// A null element yields an object with every field null, the same as the no-argument
		// constructor.
		if (obj == null)
			return;
		
		
		  if(obj.hasProperty("arrivalDate")){
              Object j =obj.getProperty("arrivalDate");
              if(j!=null){
                      // The class must be exactly SoapPrimitive, and its toString gives the
                      // element's text, which becomes the field value. A value that is neither
                      // SoapPrimitive nor String, such as a nested SoapObject, leaves the field
                      // null.
                      if (j.getClass().equals(SoapPrimitive.class)){
                          SoapPrimitive j_final =(SoapPrimitive)j;
                              this.arrivalDate = j_final.toString();
                      }else if (j instanceof String) {
                          // A plain String value is stored directly without conversion.
                          this.arrivalDate = (String) j;
                      }
              }
      }
		
		 // Every String field below repeats this pattern; only the element name and the target
		 // field differ.
		 if(obj.hasProperty("arrivalTime")){
             Object j =obj.getProperty("arrivalTime");
             if(j!=null){
                     if (j.getClass().equals(SoapPrimitive.class)){
                         SoapPrimitive j_final =(SoapPrimitive)j;
                             this.arrivalTime = j_final.toString();
                     }else if (j instanceof String) {
                         this.arrivalTime = (String) j;
                     }
             }
     }
	
	// The result is cast straight to SoapObject. A non-null value of any other type throws
	// ClassCastException, and a null value passes through unchanged to place's constructor.
	if(obj.hasProperty("biFromPlace")){
		SoapObject j = (SoapObject)obj.getProperty("biFromPlace");
		this.biFromPlace = new place(j);
	}
	
	if(obj.hasProperty("biToPlace")){
		SoapObject j = (SoapObject)obj.getProperty("biToPlace");
		this.biToPlace = new place(j);
	}
	
	 if(obj.hasProperty("biWSClientRefNo")){
         Object j =obj.getProperty("biWSClientRefNo");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.biWSClientRefNo = j_final.toString();
                 }else if (j instanceof String) {
                     this.biWSClientRefNo = (String) j;
                 }
         }
 }
	
	// The same boardingPoints type and the same cast rule are used for dropOffPoint further down.
	if(obj.hasProperty("boardingPoint")){
		SoapObject j = (SoapObject)obj.getProperty("boardingPoint");
		this.boardingPoint = new boardingPoints(j);
	}
	
	 if(obj.hasProperty("busID")){
         Object j =obj.getProperty("busID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.busID = j_final.toString();
                 }else if (j instanceof String) {
                     this.busID = (String) j;
                 }
         }
 }
	
	 // The element classID lands in classIDField; className and classLayoutID below do the same
	 // for their Field-suffixed fields.
	 if(obj.hasProperty("classID")){
         Object j =obj.getProperty("classID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.classIDField = j_final.toString();
                 }else if (j instanceof String) {
                     this.classIDField = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("classLayoutID")){
         Object j =obj.getProperty("classLayoutID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.classLayoutIDField = j_final.toString();
                 }else if (j instanceof String) {
                     this.classLayoutIDField = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("className")){
         Object j =obj.getProperty("className");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.classNameField = j_final.toString();
                 }else if (j instanceof String) {
                     this.classNameField = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("corpCode")){
         Object j =obj.getProperty("corpCode");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.corpCode = j_final.toString();
                 }else if (j instanceof String) {
                     this.corpCode = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("departureTime")){
         Object j =obj.getProperty("departureTime");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.departureTime = j_final.toString();
                 }else if (j instanceof String) {
                     this.departureTime = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("distance")){
         Object j =obj.getProperty("distance");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.distance = j_final.toString();
                 }else if (j instanceof String) {
                     this.distance = (String) j;
                 }
         }
 }
	
	// The drop-off point is read with the same boardingPoints constructor as the boarding point,
	// so both share one shape.
	if(obj.hasProperty("dropOffPoint")){
		SoapObject j = (SoapObject)obj.getProperty("dropOffPoint");
		this.dropOffPoint = new boardingPoints(j);
	}
	
	 if(obj.hasProperty("idProofLookupID")){
         Object j =obj.getProperty("idProofLookupID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.idProofLookupID = j_final.toString();
                 }else if (j instanceof String) {
                     this.idProofLookupID = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("idProofName")){
         Object j =obj.getProperty("idProofName");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.idProofName = j_final.toString();
                 }else if (j instanceof String) {
                     this.idProofName = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("idProofReference")){
         Object j =obj.getProperty("idProofReference");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.idProofReference = j_final.toString();
                 }else if (j instanceof String) {
                     this.idProofReference = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("journeyDate")){
         Object j =obj.getProperty("journeyDate");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.journeyDate = j_final.toString();
                 }else if (j instanceof String) {
                     this.journeyDate = (String) j;
                 }
         }
 }
	
	// passengerAddress names both the field and its type. After new it can only be a type, so this
	// calls the class constructor and assigns the result to the field.
	if(obj.hasProperty("passengerAddress")){
		SoapObject j = (SoapObject)obj.getProperty("passengerAddress");
		this.passengerAddress = new passengerAddress(j);
	}
	
	 // returnServiceID here and returnStuID next fill returnServiceIDField and returnStuIDField.
	 if(obj.hasProperty("returnServiceID")){
         Object j =obj.getProperty("returnServiceID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.returnServiceIDField = j_final.toString();
                 }else if (j instanceof String) {
                     this.returnServiceIDField = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("returnStuID")){
         Object j =obj.getProperty("returnStuID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.returnStuIDField = j_final.toString();
                 }else if (j instanceof String) {
                     this.returnStuIDField = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("routeNo")){
         Object j =obj.getProperty("routeNo");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.routeNo = j_final.toString();
                 }else if (j instanceof String) {
                     this.routeNo = (String) j;
                 }
         }
 }
	
	// VectorString's constructor turns the seatBlockIDs element into the list. The cast rule for
	// nested records applies: a non-SoapObject value throws, and null is passed on.
	if(obj.hasProperty("seatBlockIDs")){
		SoapObject j = (SoapObject)obj.getProperty("seatBlockIDs");
		this.seatBlockIDs = new VectorString(j);

	}
	
	 if(obj.hasProperty("seatBlockMessage")){
         Object j =obj.getProperty("seatBlockMessage");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.seatBlockMessage = j_final.toString();
                 }else if (j instanceof String) {
                     this.seatBlockMessage = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("seatBlockStatus")){
         Object j =obj.getProperty("seatBlockStatus");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.seatBlockStatus = j_final.toString();
                 }else if (j instanceof String) {
                     this.seatBlockStatus = (String) j;
                 }
         }
 }
	
	// selectedSeats is read the same way as seatBlockIDs, through VectorselectedSeat's
	// constructor.
	if(obj.hasProperty("selectedSeats")){
		SoapObject j = (SoapObject)obj.getProperty("selectedSeats");
		this.selectedSeats = new VectorselectedSeat(j);

	}
	
	 if(obj.hasProperty("serviceID")){
         Object j =obj.getProperty("serviceID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.serviceID = j_final.toString();
                 }else if (j instanceof String) {
                     this.serviceID = (String) j;
                 }
         }
 }
	
	// stuFromPlace and stuToPlace reuse the place type, as biFromPlace and biToPlace do, and all
	// four go through the same cast.
	if(obj.hasProperty("stuFromPlace")){
		SoapObject j = (SoapObject)obj.getProperty("stuFromPlace");
		this.stuFromPlace = new place(j);
	}
	
	 if(obj.hasProperty("stuID")){
         Object j =obj.getProperty("stuID");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.stuID = j_final.toString();
                 }else if (j instanceof String) {
                     this.stuID = (String) j;
                 }
         }
 }
	
	if(obj.hasProperty("stuToPlace")){
		SoapObject j = (SoapObject)obj.getProperty("stuToPlace");
		this.stuToPlace = new place(j);
	}
	
	 if(obj.hasProperty("stuWSRefNo")){
         Object j =obj.getProperty("stuWSRefNo");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.stuWSRefNo = j_final.toString();
                 }else if (j instanceof String) {
                     this.stuWSRefNo = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("totalPassengers")){
         Object j =obj.getProperty("totalPassengers");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.totalPassengers = j_final.toString();
                 }else if (j instanceof String) {
                     this.totalPassengers = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("tripCode")){
         Object j =obj.getProperty("tripCode");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.tripCode = j_final.toString();
                 }else if (j instanceof String) {
                     this.tripCode = (String) j;
                 }
         }
 }
	
	 if(obj.hasProperty("tripNo")){
         Object j =obj.getProperty("tripNo");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.tripNo = j_final.toString();
                 }else if (j instanceof String) {
                     this.tripNo = (String) j;
                 }
         }
 }
	
	 // This is the last element read. Block order does not matter, because each block writes a
	 // different field.
	 if(obj.hasProperty("tripType")){
         Object j =obj.getProperty("tripType");
         if(j!=null){
                 if (j.getClass().equals(SoapPrimitive.class)){
                     SoapPrimitive j_final =(SoapPrimitive)j;
                         this.tripType = j_final.toString();
                 }else if (j instanceof String) {
                     this.tripType = (String) j;
                 }
         }
 }
	
	
	
	}

	/**
	 * Gives no inner text, and setInnerText below ignores its argument, so all data travels
	 * through the 35 indexed properties.
	 */
	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String text) {
	}

	

}
