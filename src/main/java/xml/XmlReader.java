package xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads an XML stream element by element; startElement returns true to stop reading.
 */
public abstract class XmlReader {

    public abstract boolean startElement(String tag, XmlAttributes attributes);

    /** Reads the whole stream; false when it is not well-formed XML. */
    public boolean read(InputStream stream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                XmlAttributes attributes = new XmlAttributes();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.values.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (startElement(parser.getName(), attributes)) {
                    break;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
