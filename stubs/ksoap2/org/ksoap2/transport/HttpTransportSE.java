// Stand-in for ksoap2-android, which no registry reachable here serves: only what this app uses.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/** Posts a SOAP 1.1 envelope over HttpURLConnection (so the JVM's proxy settings apply). */
public class HttpTransportSE {
    private final String url;
    /** Accepted for compatibility; this stand-in keeps no dumps. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws IOException, XmlPullParserException {
        byte[] request = envelope.createRequest();
        envelope.bodyIn = null;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            // Connect and read timeouts are fixed at 20 seconds here, whereas ksoap2's
            // HttpTransportSE also has a constructor that takes the timeout.
            c.setConnectTimeout(20000);
            c.setReadTimeout(20000);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            c.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            c.setFixedLengthStreamingMode(request.length);
            OutputStream out = c.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }
            int status = c.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in = c.getInputStream();
                try {
                    envelope.parseResponse(in);
                } finally {
                    in.close();
                }
                return;
            }
            InputStream err = c.getErrorStream();
            if (err != null) {
                try {
                    envelope.parseResponse(err);
                } catch (XmlPullParserException | IOException notSoap) {
                    envelope.bodyIn = null;
                } finally {
                    err.close();
                }
            }
            if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && envelope.bodyIn instanceof SoapFault) {
                throw (SoapFault) envelope.bodyIn;
            }
            throw new HttpResponseException("HTTP " + status + " " + c.getResponseMessage());
        } finally {
            c.disconnect();
        }
    }
}
