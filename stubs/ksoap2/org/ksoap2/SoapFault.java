// Stand-in for ksoap2-android, which no registry reachable here serves: only what this app uses.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault sent by the server; the message is its faultstring. */
public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
