/* A small replacement (not the library): a SOAP Fault read from a reply; it becomes SoapEnvelope.bodyIn. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
