// Stand-in for ksoap2-android, which no registry reachable here serves: only what this app uses.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/** A SOAP 1.1 envelope: the request object out, the body's response element (or Fault) in. */
public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** true: request properties in the request's namespace (.NET style); false: unqualified. */
    public boolean dotNet;
    /** The request object, set by setOutputSoapObject. */
    public Object bodyOut;
    /** After a call: the body's first element as a SoapObject, or a SoapFault; null if none. */
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the response element, e.g. the GetChapterResult SoapObject. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject r = (SoapObject) bodyIn;
        return r == null || r.getPropertyCount() == 0 ? null : r.getProperty(0);
    }

    /** The request document, UTF-8. Used by HttpTransportSE. */
    public byte[] createRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>");
        SoapObject o = (SoapObject) bodyOut;
        sb.append('<').append(o.name);
        if (o.namespace != null && !o.namespace.isEmpty()) {
            sb.append(" xmlns=\"").append(escape(o.namespace)).append('"');
        }
        sb.append('>');
        writeProperties(sb, o);
        sb.append("</").append(o.name).append("></soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeProperties(StringBuilder sb, SoapObject o) {
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String n = o.names.get(i);
            Object v = o.values.get(i);
            sb.append('<').append(n).append(dotNet ? ">" : " xmlns=\"\">");
            if (v instanceof SoapObject) {
                writeProperties(sb, (SoapObject) v);
            } else if (v != null) {
                sb.append(escape(v.toString()));
            }
            sb.append("</").append(n).append('>');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** Reads a response document into bodyIn. Used by HttpTransportSE. */
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        bodyIn = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser p = factory.newPullParser();
        p.setInput(in, null);
        p.nextTag();
        p.require(XmlPullParser.START_TAG, ENV, "Envelope");
        if (p.nextTag() == XmlPullParser.START_TAG && "Header".equals(p.getName())) {
            read(p);
            p.nextTag();
        }
        p.require(XmlPullParser.START_TAG, ENV, "Body");
        if (p.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        String ns = p.getNamespace();
        String name = p.getName();
        Object body = read(p);
        SoapObject so = body instanceof SoapObject ? (SoapObject) body : new SoapObject(ns, name);
        bodyIn = ENV.equals(ns) && "Fault".equals(name)
                ? new SoapFault(so.getPrimitivePropertyAsString("faultstring")) : so;
    }

    /** From a start tag to its end tag: a SoapObject if it has child elements, else its text. */
    private static Object read(XmlPullParser p) throws IOException, XmlPullParserException {
        SoapObject so = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        for (int e = p.next(); e != XmlPullParser.END_TAG; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                String name = p.getName();
                so.addProperty(name, read(p));
            } else if (e == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (e == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", p, null);
            }
        }
        return so.getPropertyCount() > 0 ? so : text.toString();
    }
}
