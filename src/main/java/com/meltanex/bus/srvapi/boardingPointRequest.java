/*
 * Carries a boarding-point request made of five strings, four places and one wsUser. The
 * SoapObject constructor fills each field from the child of the same name. getPropertyCount,
 * getPropertyInfo and getProperty list the same ten values, in alphabetical index order 0 to 9,
 * for ksoap2 to write. Adding or removing a field means changing all three methods and the count
 * together, keeping each index paired with the same name and type.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class boardingPointRequest implements KvmSerializable {
    public String arrivalTime;
    
    public place biFromPlace;
    
    public place biToPlace;
    
    public String departureTime;
    
    public String journeyDate;
    
    public String serviceID;
    
    public place stuFromPlace;
    
    public String stuID;
    
    public place stuToPlace;
    
    public wsUser wsUser;
    
    
    /**
     * Leaves all ten fields null, for a caller that sets only the fields it needs before sending.
     */
    public boardingPointRequest(){}
    
    /**
     * Each child is looked up by name and read on its own, so the order of the blocks does not
     * change the result. A null source returns at once. A missing child leaves its field null, and
     * a present but null child does the same for the string fields.
     */
    public boardingPointRequest(SoapObject __source) {
        if (__source == null) return;
        if (__source.hasProperty("arrivalTime"))
        {
            java.lang.Object obj = __source.getProperty("arrivalTime");
            // The exact-class test accepts SoapPrimitive itself and takes its text through
            // toString. A String value is used as it is. Any other object, such as a nested
            // SoapObject, is ignored and arrivalTime stays null.
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                arrivalTime = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                arrivalTime = (java.lang.String )obj;
            }
        };
        // Place children are cast straight to SoapObject, so the service must send them as nested
        // elements; a primitive value here would fail the cast.
        if (__source.hasProperty("biFromPlace"))
        {
            SoapObject property=(SoapObject) __source.getProperty("biFromPlace");
            biFromPlace = new place(property);
        };
        if (__source.hasProperty("biToPlace"))
        {
            SoapObject property=(SoapObject) __source.getProperty("biToPlace");
            biToPlace = new place(property);
        };
        if (__source.hasProperty("departureTime"))
        {
            java.lang.Object obj = __source.getProperty("departureTime");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                departureTime = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                departureTime = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("journeyDate"))
        {
            java.lang.Object obj = __source.getProperty("journeyDate");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                journeyDate = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                journeyDate = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("serviceID"))
        {
            java.lang.Object obj = __source.getProperty("serviceID");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                serviceID = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                serviceID = (java.lang.String )obj;
            }
        };
        // The stu places are decoded by the same place constructor as the bi places; only the
        // child names differ.
        if (__source.hasProperty("stuFromPlace"))
        {
            SoapObject property=(SoapObject) __source.getProperty("stuFromPlace");
            stuFromPlace = new place(property);
        };
        if (__source.hasProperty("stuID"))
        {
            java.lang.Object obj = __source.getProperty("stuID");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                stuID = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                stuID = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("stuToPlace"))
        {
            SoapObject property=(SoapObject) __source.getProperty("stuToPlace");
            stuToPlace = new place(property);
        };
        // The wsUser child goes through the wsUser constructor in the same way as the place
        // children.
        if (__source.hasProperty("wsUser"))
        {
            SoapObject property=(SoapObject) __source.getProperty("wsUser");
            wsUser = new wsUser(property);
        };
    }
    
    /**
     * Returns the field for a wire index. The order must match getPropertyInfo: for example, index
     * 5 is serviceID in both methods.
     */
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return arrivalTime;
        }
        if(index == 1){
            return biFromPlace;
        }
        if(index == 2){
            return biToPlace;
        }
        if(index == 3){
            return departureTime;
        }
        if(index == 4){
            return journeyDate;
        }
        if(index == 5){
            return serviceID;
        }
        if(index == 6){
            return stuFromPlace;
        }
        if(index == 7){
            return stuID;
        }
        if(index == 8){
            return stuToPlace;
        }
        if(index == 9){
            return wsUser;
        }
        // Indexes below 0 or above 9 fall through to null.
        return null;
    }
    
    public int getPropertyCount(){
        // Must equal the highest index plus one. Ten fields at indexes 0 to 9 give 10, so ksoap2
        // asks for every field and none beyond.
        return 10;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    /**
     * Uses separate ifs, not else-if, so an index outside 0 to 9 leaves info exactly as the caller
     * passed it.
     */
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            // The string fields are typed as ksoap2 strings, so times, dates and IDs travel as
            // text with no conversion here.
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "arrivalTime";
        }
        if(index == 1){
            info.type = place.class;
            info.name = "biFromPlace";
        }
        if(index == 2){
            info.type = place.class;
            info.name = "biToPlace";
        }
        if(index == 3){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "departureTime";
        }
        if(index == 4){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "journeyDate";
        }
        if(index == 5){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "serviceID";
        }
        if(index == 6){
            info.type = place.class;
            info.name = "stuFromPlace";
        }
        if(index == 7){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "stuID";
        }
        if(index == 8){
            info.type = place.class;
            info.name = "stuToPlace";
        }
        if(index == 9){
            info.type = wsUser.class;
            info.name = "wsUser";
        }
    }
    public String getInnerText (){
        return null;
    }
    
    public void setInnerText(java.lang.String s){
        
    }
}
