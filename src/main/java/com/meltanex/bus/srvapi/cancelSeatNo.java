/*
 * Wraps a single seat number for ksoap2. The SoapObject constructor reads the seatNo child as
 * text, and the KvmSerializable methods expose it at index 0 only.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class cancelSeatNo implements KvmSerializable {
    public String seatNo;
    public cancelSeatNo(){}
    
    /**
     * A null source, a missing child, or a value that is neither exactly a SoapPrimitive nor a
     * String leaves seatNo null.
     */
    public cancelSeatNo(SoapObject __source) {
        if (__source == null) return;
        if (__source.hasProperty("seatNo"))
        {
            java.lang.Object obj = __source.getProperty("seatNo");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                seatNo = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                seatNo = (java.lang.String )obj;
            }
        };
    }
    
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return seatNo;
        }
        // Only index 0 exists; every other index gives null.
        return null;
    }
    
    public int getPropertyCount(){
        return 1;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "seatNo";
        }
    }
    public String getInnerText (){
        return null;
    }
    
    public void setInnerText(java.lang.String s){
        
    }
}
