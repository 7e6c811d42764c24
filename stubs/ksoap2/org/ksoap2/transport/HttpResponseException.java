// Stand-in for ksoap2-android, which no registry reachable here serves: only what this app uses.
package org.ksoap2.transport;

import java.io.IOException;

/** The server answered with an HTTP status other than 200 and no SOAP Fault. */
public class HttpResponseException extends IOException {
    public HttpResponseException(String message) {
        super(message);
    }
}
