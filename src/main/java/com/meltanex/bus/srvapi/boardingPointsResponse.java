/*
 * Decodes a boarding-points reply. Point elements are gathered from the direct children of the
 * source, not from a single named list. The stuFromPlace, stuToPlace and wsResponse children are
 * read by name. The KvmSerializable methods then expose the four values for ksoap2.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class boardingPointsResponse implements KvmSerializable {
    public VectorboardingPoints boardingPoints1;
    
    public place stuFromPlace;
    
    public place stuToPlace;
    
    public wsResponse wsResponse;
    
    public boardingPointsResponse(){}
    
    /**
     * A null source returns before the vector is created, so boardingPoints1 stays null. For any
     * other source it is non-null, even when no child matches.
     */
    public boardingPointsResponse(SoapObject __source) {
        if (__source == null) return;
        boardingPoints1 = new VectorboardingPoints();
        // Boarding points arrive as direct children; keep those carrying all point fields
        SoapObject child=null;
        // Scans every child, including the place and wsResponse children. A child joins the list
        // only if it has all four required names.
        for(int i=0;i<__source.getPropertyCount();i++)
        {
            // Primitive children, such as plain text values, are skipped rather than cast.
            if (!(__source.getProperty(i) instanceof SoapObject)) continue;
            child = (SoapObject) __source.getProperty(i);
            
            // platformNo is not required. For example, a child with time, pointID, pointName and
            // type but no platformNo is kept with a null platformNo, while a child with only
            // pointID and pointName is skipped.
            if (child.hasProperty("time")
                    && child.hasProperty("pointID")
                    && child.hasProperty("pointName")
                    && child.hasProperty("type")) {
                boardingPoints point =new boardingPoints(child);
                boardingPoints1.add(point);
            }
            
        }
        // These reads come after the loop and do not depend on it. A missing child leaves its
        // field null.
        if (__source.hasProperty("stuFromPlace"))
        {
            SoapObject property=(SoapObject) __source.getProperty("stuFromPlace");
            stuFromPlace = new place(property);
        };
        if (__source.hasProperty("stuToPlace"))
        {
            SoapObject property=(SoapObject) __source.getProperty("stuToPlace");
            stuToPlace = new place(property);
        };
        if (__source.hasProperty("wsResponse"))
        {
            SoapObject property=(SoapObject) __source.getProperty("wsResponse");
            wsResponse = new wsResponse(property);
        };
    }
    
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return boardingPoints1;
        }
        if(index == 1){
            return stuFromPlace;
        }
        if(index == 2){
            return stuToPlace;
        }
        if(index == 3){
            return wsResponse;
        }
        return null;
    }
    
    public int getPropertyCount(){
        return 4;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            info.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
            // On output the list is named boardingPoints1 and typed as a ksoap2 vector, which
            // differs from how points are found when reading.
            info.name = "boardingPoints1";
        }
        if(index == 1){
            info.type = place.class;
            info.name = "stuFromPlace";
        }
        if(index == 2){
            info.type = place.class;
            info.name = "stuToPlace";
        }
        if(index == 3){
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
