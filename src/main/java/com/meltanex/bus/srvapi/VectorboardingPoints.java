/*
 * Holds the boardingPoints entries of a SOAP reply in a Vector and exposes them to ksoap2 as a
 * KvmSerializable. Each item is one property, readable by index. The SoapObject constructor turns
 * each complex child of the reply into a boardingPoints built from that child, keeping reply
 * order.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.SoapObject;

public class VectorboardingPoints extends java.util.Vector<com.meltanex.bus.srvapi.boardingPoints> implements org.ksoap2.serialization.KvmSerializable {
    public void setInnerText(java.lang.String s) {
    }

    public java.lang.String getInnerText() {
        return null;
    }

    public void setProperty(int index, java.lang.Object value) {
    }

    /**
     * Valid indexes run from 0 to getPropertyCount() - 1, since this reads the vector directly.
     */
    public java.lang.Object getProperty(int index) {
        return this.get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void getPropertyInfo(int index,
                                @SuppressWarnings("rawtypes") java.util.Hashtable properties,
                                org.ksoap2.serialization.PropertyInfo info) {
        // Every index reports the element name "boardingpoints" and the boardingPoints type, so
        // all items serialize the same way.
        info.name = "boardingpoints";
        info.type = com.meltanex.bus.srvapi.boardingPoints.class;
    }

    public VectorboardingPoints() {
    }

    /**
     * Converts only children whose class is exactly SoapObject. Primitives, nulls and SoapObject
     * subclasses are skipped. A null soapObject leaves the list empty.
     */
    public VectorboardingPoints(SoapObject soapObject) {
        if (soapObject == null) return;
        int index = 0;
        int count = soapObject.getPropertyCount();
        while (index < count) {
            Object property = soapObject.getProperty(index);
            if (property != null && property.getClass().equals(SoapObject.class)) {
                SoapObject item = (SoapObject) soapObject.getProperty(index);
                this.add(new com.meltanex.bus.srvapi.boardingPoints(item));
            }
            index += 1;
        }
    }

}
