/*
 * Represents the reply to a tentative booking call in ksoap2 SOAP form. Construction from a parsed
 * SoapObject reads four string fields and the nested fareDetails, seatBlock and wsResponse
 * objects. For serialization, getPropertyCount reports seven properties. getPropertyInfo and
 * getProperty map indexes 0 to 6 onto biFinalFare, biTotalDiscount, biTotalLevy, biWSOBNo,
 * fareDetails, seatBlock and wsResponse in that order. Both index methods depend on this shared
 * order.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class tentativeBookingResponse1 implements KvmSerializable {
    public String biFinalFare;
    public String biTotalDiscount;
    public String biTotalLevy;
    public String biWSOBNo;
    public fareDetails fareDetails;
    public seatBlock seatBlock;
    public wsResponse wsResponse;

    public tentativeBookingResponse1() {
    }

    public tentativeBookingResponse1(SoapObject soapObject) {
        if (soapObject == null) {
            // A null source is tolerated: nothing is read and all fields remain null.
            return;
        }
        if (soapObject.hasProperty("biFinalFare")) {
            // Two value shapes are accepted. An exact SoapPrimitive gives its text via toString,
            // and a String is used directly. For example, a primitive holding 18.75 becomes
            // "18.75". Any other value, or a null one, leaves the field unset. The same rule
            // applies to the next three text fields.
            Object property = soapObject.getProperty("biFinalFare");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.biFinalFare = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.biFinalFare = (String) property;
            }
        }
        if (soapObject.hasProperty("biTotalDiscount")) {
            Object property = soapObject.getProperty("biTotalDiscount");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.biTotalDiscount = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.biTotalDiscount = (String) property;
            }
        }
        if (soapObject.hasProperty("biTotalLevy")) {
            Object property = soapObject.getProperty("biTotalLevy");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.biTotalLevy = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.biTotalLevy = (String) property;
            }
        }
        if (soapObject.hasProperty("biWSOBNo")) {
            Object property = soapObject.getProperty("biWSOBNo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.biWSOBNo = ((SoapPrimitive) property).toString();
            } else if (property != null && (property instanceof String)) {
                this.biWSOBNo = (String) property;
            }
        }
        // Children are created only for elements that exist. The unchecked cast throws
        // ClassCastException when the element did not parse as a SoapObject.
        if (soapObject.hasProperty("fareDetails")) {
            this.fareDetails = new fareDetails((SoapObject) soapObject.getProperty("fareDetails"));
        }
        if (soapObject.hasProperty("seatBlock")) {
            this.seatBlock = new seatBlock((SoapObject) soapObject.getProperty("seatBlock"));
        }
        if (soapObject.hasProperty("wsResponse")) {
            this.wsResponse = new wsResponse((SoapObject) soapObject.getProperty("wsResponse"));
        }
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public Object getProperty(int i) {
        // The index order here matches getPropertyInfo case for case, so ksoap2 writes each value
        // under the right element name. Any index other than 0 to 6 falls to the default and
        // returns null.
        switch (i) {
            case 0:
                return this.biFinalFare;
            case 1:
                return this.biTotalDiscount;
            case 2:
                return this.biTotalLevy;
            case 3:
                return this.biWSOBNo;
            case 4:
                return this.fareDetails;
            case 5:
                return this.seatBlock;
            case 6:
                return this.wsResponse;
            default:
                return null;
        }
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public int getPropertyCount() {
        // This count bounds the indexes ksoap2 will request. It has to match the seven cases
        // handled below.
        return 7;
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                // Indexes 0 to 3 are typed as strings, so these fields serialize as plain text
                // elements.
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "biFinalFare";
                return;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "biTotalDiscount";
                return;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "biTotalLevy";
                return;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "biWSOBNo";
                return;
            case 4:
                propertyInfo.type = fareDetails.class;
                propertyInfo.name = "fareDetails";
                return;
            case 5:
                propertyInfo.type = seatBlock.class;
                propertyInfo.name = "seatBlock";
                return;
            case 6:
                propertyInfo.type = wsResponse.class;
                propertyInfo.name = "wsResponse";
                return;
            default:
                // Unknown indexes return without filling in the PropertyInfo.
                return;
        }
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
