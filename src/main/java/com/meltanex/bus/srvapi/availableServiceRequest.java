/*
 * Maps an available-service request between a ksoap2 SoapObject and plain fields. The SoapObject
 * constructor reads named children into the four fields. getPropertyCount, getPropertyInfo and
 * getProperty then expose the same four values by index for ksoap2 to write out. Indexes 0 to 3
 * must mean the same field in getProperty and in getPropertyInfo, or a value would be sent under
 * the wrong name or type.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class availableServiceRequest implements KvmSerializable {
    public place biFromPlace;
    
    public place biToPlace;
    
    public String journeyDate;
    
    public wsUser wsUser;
    
    /**
     * The no-argument form leaves every field null, so a request can be built field by field in
     * code before it is sent.
     */
    public availableServiceRequest(){}
    
    /**
     * A null source, or an absent child, leaves the matching field null. The place and wsUser
     * children are cast to SoapObject, so each must arrive as a nested element rather than as a
     * primitive value.
     */
    public availableServiceRequest(SoapObject __source) {
        if (__source == null) return;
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
        if (__source.hasProperty("journeyDate"))
        {
            java.lang.Object obj = __source.getProperty("journeyDate");
            // Only the exact SoapPrimitive class matches here, through getClass().equals. A plain
            // String falls to the next branch, and any other type leaves journeyDate null.
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                journeyDate = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                journeyDate = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("wsUser"))
        {
            SoapObject property=(SoapObject) __source.getProperty("wsUser");
            wsUser = new wsUser(property);
        };
    }
    
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return biFromPlace;
        }
        if(index == 1){
            return biToPlace;
        }
        if(index == 2){
            return journeyDate;
        }
        if(index == 3){
            return wsUser;
        }
        // Any index outside 0 to 3 yields null.
        return null;
    }
    
    public int getPropertyCount(){
        return 4;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            info.type = place.class;
            info.name = "biFromPlace";
        }
        if(index == 1){
            info.type = place.class;
            info.name = "biToPlace";
        }
        if(index == 2){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "journeyDate";
        }
        if(index == 3){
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
