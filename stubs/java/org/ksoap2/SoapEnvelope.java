/*
 * A small replacement (not the library): a SOAP 1.1 envelope. write() puts out Envelope, Header and
 * Body (subclasses fill the body); parse() reads a reply into bodyIn: a SoapFault, or whatever
 * parseBody makes of the Body's first element.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER11 = 110;

    /** The envelope namespace. */
    public String env = "http://schemas.xmlsoap.org/soap/envelope/";
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        // only SOAP 1.1 (VER11) is spoken
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("soapenv", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        writeHeader(writer);
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    /** No header entries are sent. */
    public void writeHeader(XmlSerializer writer) throws IOException {
    }

    public void writeBody(XmlSerializer writer) throws IOException {
    }

    /** Reads a reply; the parser must be namespace aware and at the document's start. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Fault".equals(parser.getName()) && env.equals(parser.getNamespace())) {
                bodyIn = parseFault(parser);
            } else {
                bodyIn = parseBody(parser);
            }
        }
    }

    /** Reads the Body's first element (parser on its start tag, left on its end tag). */
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        skip(parser);
        return null;
    }

    private SoapFault parseFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String string = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("faultstring".equals(parser.getName())) {
                string = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return new SoapFault(string);
    }

    /** Skips the element whose start tag the parser is on. */
    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }
}
