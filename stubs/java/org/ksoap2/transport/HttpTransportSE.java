/*
 * A small replacement (not the library): posts a SoapEnvelope, written through its own write(), to a
 * URL over HttpURLConnection with the given headers and timeout, and parses the reply into the
 * envelope (bodyIn). A reply other than HTTP 200, or an error status carrying a Fault, is an IOException.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

    private final String url;
    private final int timeout;
    /** When set, responseDump keeps the text of the last reply. */
    public boolean debug;
    public String responseDump;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Returns nothing, whereas ksoap2's own call of this form returns the reply's header
     * properties as a list.
     */
    public void call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);

        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer serializer = factory.newSerializer();
        serializer.setOutput(request, "UTF-8");
        envelope.write(serializer);
        serializer.flush();
        byte[] body = request.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Always text/xml, whatever the envelope's version; ksoap2 switches to
            // application/soap+xml for SOAP 1.2 envelopes.
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            // A null action goes out here as an empty header, where ksoap2 sends a pair of double
            // quotes instead.
            connection.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
            if (headers != null) {
                for (Object header : headers) {
                    HeaderProperty property = (HeaderProperty) header;
                    connection.setRequestProperty(property.getKey(), property.getValue());
                }
            }
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            if (debug) {
                responseDump = new String(reply, StandardCharsets.UTF_8);
            }
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(reply), null);
            try {
                envelope.parse(parser);
            } catch (XmlPullParserException e) {
                if (status == HttpURLConnection.HTTP_OK) {
                    throw e;
                }
            }
            if (status != HttpURLConnection.HTTP_OK && !(envelope.bodyIn instanceof SoapFault)) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
