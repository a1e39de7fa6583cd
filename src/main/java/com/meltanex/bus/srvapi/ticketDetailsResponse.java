/*
 * Holds the reply to a ticket details query as ksoap2 SOAP data. The constructor builds the
 * txnDetails collection and the wsResponse object from a parsed SoapObject. The three index
 * methods expose txnDetails at 0 and wsResponse at 1 for serialization. The two index methods must
 * keep that shared order.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ticketDetailsResponse implements KvmSerializable {
    public VectortxnDetail txnDetails;
    public wsResponse wsResponse;

    public ticketDetailsResponse() {
    }

    public ticketDetailsResponse(SoapObject soapObject) {
        if (soapObject == null) {
            // A null source leaves both fields null.
            return;
        }
        if (soapObject.hasProperty("txnDetails")) {
            // The txnDetails element is passed whole to the VectortxnDetail constructor. A value
            // that is not a SoapObject fails this cast with ClassCastException.
            this.txnDetails = new VectortxnDetail((SoapObject) soapObject.getProperty("txnDetails"));
        }
        if (soapObject.hasProperty("wsResponse")) {
            this.wsResponse = new wsResponse((SoapObject) soapObject.getProperty("wsResponse"));
        }
    }

    @Override // org.ksoap2.serialization.KvmSerializable
    public Object getProperty(int i) {
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            return this.wsResponse;
        }
        return this.txnDetails;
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
            propertyInfo.type = wsResponse.class;
            propertyInfo.name = "wsResponse";
            return;
        }
        // txnDetails is reported with the generic PropertyInfo.VECTOR_CLASS type, not a dedicated
        // class.
        propertyInfo.type = PropertyInfo.VECTOR_CLASS;
        propertyInfo.name = "txnDetails";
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
