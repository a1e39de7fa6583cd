/*
 * Holds the result of a tentative booking call as ksoap2 SOAP data. The constructor copies four
 * text values and three nested objects out of a parsed SoapObject. getPropertyCount,
 * getPropertyInfo and getProperty describe the same seven fields by index for serialization.
 * Indexes 0 to 3 are the string fields, 4 is fareDetails, 5 is seatBlock and 6 is wsResponse. That
 * order is shared by both index methods and must stay aligned.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class tentativeBookingResponse implements KvmSerializable {
    public String biFinalFare;
    public String biTotalDiscount;
    public String biTotalLevy;
    public String biWSOBNo;
    public fareDetails fareDetails;
    public seatBlock seatBlock;
    public wsResponse wsResponse;

    public tentativeBookingResponse() {
    }

    public tentativeBookingResponse(SoapObject soapObject) {
        if (soapObject == null) {
            // With a null source every field keeps its default of null.
            return;
        }
        if (soapObject.hasProperty("biFinalFare")) {
            // Each text field accepts two kinds of value. A SoapPrimitive gives its toString text,
            // so <biFinalFare>250.00</biFinalFare> yields "250.00". A plain String is taken as is.
            // The class test is exact, so a SoapPrimitive subclass, a nested SoapObject or a null
            // value leaves the field null.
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
        // Nested objects are built only when their element exists. A value that is not a
        // SoapObject throws ClassCastException here.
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
        // ksoap2 pairs the value at index i with the name and type that getPropertyInfo sets for
        // the same i, so reordering one switch without the other mislabels the fields. Indexes
        // outside 0 to 6 yield null.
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
        // This must equal the number of cases in the two index methods. A larger count makes
        // ksoap2 request indexes that return null and set no name.
        return 7;
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                // The four leading fields are declared as strings, so they are written as text
                // elements in the form they are held.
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
                // An out-of-range index leaves the passed PropertyInfo untouched.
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
