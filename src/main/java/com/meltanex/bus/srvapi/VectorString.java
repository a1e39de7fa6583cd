/*
 * Lists strings taken from a SOAP reply and exposes them to ksoap2 as a KvmSerializable. Each list
 * item is one property, and every property is named "string". The SoapObject constructor keeps
 * only the text of primitive children, in reply order.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.SoapObject;

public class VectorString extends java.util.Vector<java.lang.String> implements org.ksoap2.serialization.KvmSerializable {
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
        // Every index reports the same element name and String type, so ksoap2 writes each item as
        // a plain string element.
        info.name = "string";
        info.type = java.lang.String.class;
    }

    public VectorString() {
    }

    /**
     * Keeps only children whose class is exactly SoapPrimitive. Nested objects and nulls are
     * skipped, so the list can be shorter than the reply's property count. A null soapObject gives
     * an empty list.
     */
    public VectorString(SoapObject soapObject) {
        if (soapObject == null) return;
        int index = 0;
        int count = soapObject.getPropertyCount();
        while (index < count) {
            java.lang.Object property = soapObject.getProperty(index);
            if (property != null && property.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.add(soapObject.getProperty(index).toString());
            }
            index = index + 1;
        }
    }

}
