/*
 * A small replacement (not the library): writes bodyOut (a SoapObject whose properties are Strings,
 * SoapObjects, KvmSerializable beans or null) as unqualified elements, and reads a reply's body into
 * SoapObject / SoapPrimitive trees by local name (nil -> null; an empty element -> an empty SoapObject).
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** No xsi:type is ever written, so this changes nothing here. */
    public boolean implicitTypes;
    /** The body element is written in no namespace, with its namespace as the default one (xmlns). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** No id/root adornments are ever written. */
    public void setAddAdornments(boolean addAdornments) {
    }

    /** Replies are read untyped, and requests are written from the values, so mappings are not needed. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject root = (SoapObject) bodyOut;
        String namespace = dotNet ? "" : root.getNamespace();
        writer.setPrefix("xsi", XSI);
        writer.startTag(namespace, root.getName());
        if (dotNet && root.getNamespace().length() > 0) {
            writer.attribute("", "xmlns", root.getNamespace());
        }
        writeProperties(writer, root);
        writer.endTag(namespace, root.getName());
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            writeElement(writer, object.getPropertyName(i), object.getProperty(i));
        }
    }

    private void writeElement(XmlSerializer writer, String name, Object value) throws IOException {
        writer.startTag("", name);
        if (value == null) {
            writer.attribute(XSI, "nil", "true");
        } else if (value instanceof SoapObject) {
            writeProperties(writer, (SoapObject) value);
        } else if (value instanceof KvmSerializable) {
            KvmSerializable bean = (KvmSerializable) value;
            Hashtable<?, ?> properties = new Hashtable<Object, Object>();
            for (int i = 0; i < bean.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                bean.getPropertyInfo(i, properties, info);
                writeElement(writer, info.name, bean.getProperty(i));
            }
        } else {
            writer.text(value.toString());
        }
        writer.endTag("", name);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser);
    }

    /** Reads the element whose start tag the parser is on, up to its end tag. */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (("nil".equals(attribute) || "null".equals(attribute)) && ("true".equals(value) || "1".equals(value))) {
                skip(parser);
                return null;
            }
        }
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (text.toString().trim().length() > 0) {
                    throw new XmlPullParserException("mixed content in " + name);
                }
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if (object != null) {
            return object;
        }
        return text.length() > 0 ? new SoapPrimitive(text.toString()) : new SoapObject(namespace, name);
    }
}
