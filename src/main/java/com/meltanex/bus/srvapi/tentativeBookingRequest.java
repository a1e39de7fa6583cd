/*
 * Converts a tentative booking request to and from ksoap2 SOAP data. The constructor fills the
 * nested seatBlock and wsUser objects from a parsed SoapObject. getPropertyCount, getPropertyInfo
 * and getProperty expose the same two children by index so ksoap2 can write them out. Index 0 is
 * seatBlock and index 1 is wsUser in both index methods, so the methods must change together.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class tentativeBookingRequest implements KvmSerializable {
    public corpCategoryConcess concessions;
    public seatBlock seatBlock;
    public wsUser wsUser;

    public tentativeBookingRequest() {
    }

    public tentativeBookingRequest(SoapObject soapObject) {
        // A null source returns early and leaves both fields null instead of throwing.
        if (soapObject == null) {
            return;
        }
        if (soapObject.hasProperty("seatBlock")) {
            // Each child is built only when its element is present. A present element that is not
            // a SoapObject fails this cast with a ClassCastException.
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
