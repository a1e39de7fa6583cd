/*
 * Converts a tentative booking request between a Java object and ksoap2 SOAP data. Construction
 * from a SoapObject fills seatBlock and wsUser. The three index methods report those same two
 * children for serialization, with seatBlock at index 0 and wsUser at index 1. The name and type
 * given by getPropertyInfo for an index must describe the value getProperty returns for that
 * index.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class tentativeBookingRequest1 implements KvmSerializable {
    public corpCategoryConcess concessions;
    public seatBlock seatBlock;
    public wsUser wsUser;

    public tentativeBookingRequest1() {
    }

    public tentativeBookingRequest1(SoapObject soapObject) {
        // If the source is null, construction stops here and both fields stay null.
        if (soapObject == null) {
            return;
        }
        if (soapObject.hasProperty("seatBlock")) {
            // A missing element leaves its field null. An element parsed as anything other than a
            // SoapObject throws ClassCastException at the cast.
            this.seatBlock = new seatBlock((SoapObject) soapObject.getProperty("seatBlock"));
        }
        if (soapObject.hasProperty("wsUser")) {
            this.wsUser = new wsUser((SoapObject) soapObject.getProperty("wsUser"));
        }
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public Object getProperty(int i) {
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            return this.wsUser;
        }
        return this.seatBlock;
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public int getPropertyCount() {
        return 2;
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        if (i != 0) {
            if (i != 1) {
                return;
            }
            propertyInfo.type = wsUser.class;
            propertyInfo.name = "wsUser";
            return;
        }
        propertyInfo.type = seatBlock.class;
        propertyInfo.name = "seatBlock";
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public void setProperty(int i, Object obj) {
    }

    public String getInnerText() {
        return null;
    }

    public void setInnerText(String str) {
    }
}
