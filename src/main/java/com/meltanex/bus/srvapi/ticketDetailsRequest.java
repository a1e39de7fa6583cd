/*
 * Carries a ticket details query as ksoap2 SOAP data. The constructor reads three text fields and
 * a nested wsUser from a parsed SoapObject. getPropertyCount, getPropertyInfo and getProperty list
 * those four values by index for serialization: emailID at 0, mobileNo at 1, pnrNo at 2 and wsUser
 * at 3. That order must be the same in both index methods.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ticketDetailsRequest implements KvmSerializable {
    public String emailID;
    public String mobileNo;
    public String pnrNo;
    public wsUser wsUser;

    public ticketDetailsRequest() {
    }

    public ticketDetailsRequest(SoapObject soapObject) {
        if (soapObject == null) {
            // A null source returns at once, so all four fields stay null.
            return;
        }
        if (soapObject.hasProperty("emailID")) {
            Object property = soapObject.getProperty("emailID");
            // Only a value whose class is exactly SoapPrimitive is converted, through toString.
            // Otherwise a String value is kept directly. For example, <pnrNo>4711</pnrNo> parsed
            // as a primitive gives "4711". A missing element, a null value or any other type
            // leaves the field null.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.emailID = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.emailID = (String) property;
            }
        }
        if (soapObject.hasProperty("mobileNo")) {
            Object property = soapObject.getProperty("mobileNo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.mobileNo = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.mobileNo = (String) property;
            }
        }
        if (soapObject.hasProperty("pnrNo")) {
            Object property = soapObject.getProperty("pnrNo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.pnrNo = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.pnrNo = (String) property;
            }
        }
        if (soapObject.hasProperty("wsUser")) {
            // wsUser is built only when present. A non-SoapObject value throws ClassCastException
            // at this cast.
            this.wsUser = new wsUser((SoapObject) soapObject.getProperty("wsUser"));
        }
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public Object getProperty(int i) {
        // Each nested test peels off one index, so i runs from 0 to 3 through emailID, mobileNo,
        // pnrNo and wsUser. Any other value returns null.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return null;
                    }
                    return this.wsUser;
                }
                return this.pnrNo;
            }
            return this.mobileNo;
        }
        return this.emailID;
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public int getPropertyCount() {
        // This must match the four indexes handled by getProperty and getPropertyInfo.
        return 4;
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // The branches mirror getProperty. The first three indexes are typed as strings and index
        // 3 as wsUser.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Indexes beyond 3 leave the PropertyInfo unchanged.
                        return;
                    }
                    propertyInfo.type = wsUser.class;
                    propertyInfo.name = "wsUser";
                    return;
                }
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pnrNo";
                return;
            }
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "mobileNo";
            return;
        }
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        propertyInfo.name = "emailID";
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
