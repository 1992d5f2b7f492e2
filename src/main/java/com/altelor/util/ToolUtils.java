package com.altelor.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public final class ToolUtils {

    private ToolUtils() {
    }

    public static boolean isEmptyCharSequence(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The text of the first "code" element of an upload answer, e.g. "200"; "-1" when the answer
     * has none or is not XML.
     */
    public static String parseXml(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "code".equalsIgnoreCase(parser.getName())) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            // Not XML: treated as an answer without a code.
        }
        return "-1";
    }
}
