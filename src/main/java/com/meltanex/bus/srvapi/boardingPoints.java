/*
 * Holds one boarding point as five text fields: platform number, point ID, name, time and type.
 * The SoapObject constructor reads each field from the child of the same name. The KvmSerializable
 * methods expose the fields at indexes 0 to 4 for ksoap2. boardingPointsResponse builds one of
 * these for each child element that has time, pointID, pointName and type. It does not require
 * platformNo, so platformNo may be left null.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class boardingPoints implements KvmSerializable {
    public String platformNo;
    
    public String pointID;
    
    public String pointName;
    
    public String time;
    
    public String type;
    /**
     * Leaves all five fields null.
     */
    public boardingPoints(){}
    
    /**
     * Every field is optional. A null source, a missing child or a null child value leaves that
     * field null, so callers must check each string before using it.
     */
    public boardingPoints(SoapObject __source) {
        if (__source == null) return;
        if (__source.hasProperty("platformNo"))
        {
            java.lang.Object obj = __source.getProperty("platformNo");
            // The exact SoapPrimitive class is turned into text with toString. A String is taken
            // directly. Any other type, such as a nested SoapObject, leaves platformNo null.
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                platformNo = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                platformNo = (java.lang.String )obj;
            }
        };
        // pointID, pointName, time and type use the same two-branch read as platformNo. The
        // response class requires these four children to exist, but their values can still be null
        // here.
        if (__source.hasProperty("pointID"))
        {
            java.lang.Object obj = __source.getProperty("pointID");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                pointID = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                pointID = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("pointName"))
        {
            java.lang.Object obj = __source.getProperty("pointName");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                pointName = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                pointName = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("time"))
        {
            java.lang.Object obj = __source.getProperty("time");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                time = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                time = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("type"))
        {
            java.lang.Object obj = __source.getProperty("type");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                type = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                type = (java.lang.String )obj;
            }
        };
    }
    
    /**
     * Index order 0 to 4 follows the field order and must stay paired with getPropertyInfo.
     */
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return platformNo;
        }
        if(index == 1){
            return pointID;
        }
        if(index == 2){
            return pointName;
        }
        if(index == 3){
            return time;
        }
        if(index == 4){
            return type;
        }
        // Any other index returns null.
        return null;
    }
    
    public int getPropertyCount(){
        // Five fields at indexes 0 to 4.
        return 5;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    /**
     * Every index is declared as a ksoap2 string. An index outside 0 to 4 matches no branch and
     * leaves info unchanged.
     */
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "platformNo";
        }
        if(index == 1){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "pointID";
        }
        if(index == 2){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "pointName";
        }
        if(index == 3){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "time";
        }
        if(index == 4){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "type";
        }
    }
    public String getInnerText (){
        return null;
    }
    
    public void setInnerText(java.lang.String s){
        
    }
}
