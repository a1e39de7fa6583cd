/* A small replacement (not the library): the text of a leaf element of a SOAP reply. */
package org.ksoap2.serialization;

public final class SoapPrimitive {

    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    /** The element's text, as it came. */
    @Override
    public String toString() {
        return value;
    }
}
