/*
 * Holds the result of an available-service call. The SoapObject constructor wraps the services
 * child in a Vectorservice and the wsResponse child in a wsResponse. The KvmSerializable methods
 * expose the two values at indexes 0 and 1 for ksoap2.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class availableServiceResponse implements KvmSerializable {
    public Vectorservice services;
    
    public wsResponse wsResponse;
    
    public availableServiceResponse(){}
    
    /**
     * Each child is read only when present, and its cast requires a nested SoapObject. A null
     * source leaves both fields null.
     */
    public availableServiceResponse(SoapObject __source) {
        if (__source == null) return;
        if (__source.hasProperty("services"))
        {
            SoapObject property=(SoapObject) __source.getProperty("services");
            services = new Vectorservice(property);
        };
        if (__source.hasProperty("wsResponse"))
        {
            SoapObject property=(SoapObject) __source.getProperty("wsResponse");
            wsResponse = new wsResponse(property);
        };
    }
    
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return services;
        }
        if(index == 1){
            return wsResponse;
        }
        return null;
    }
    
    public int getPropertyCount(){
        return 2;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            // Index 0 is declared to ksoap2 as its generic vector type, not as the Vectorservice
            // class itself.
            info.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
            info.name = "services";
        }
        if(index == 1){
            info.type = wsResponse.class;
            info.name = "wsResponse";
        }
    }
    public String getInnerText (){
        return null;
    }
    
    public void setInnerText(java.lang.String s){
        
    }
}
