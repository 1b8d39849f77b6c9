/*
 * Fills a TapZoneMap from XML. Each zone element keys a Zone by its x and y and stores a primary
 * action, a secondary action, or both. The tapZones element sets the map's vertical and horizontal
 * options from its v and h attributes.
 */
package app.reader.control;

import xml.XmlAttributes;
import xml.XmlReader;

public class TapZoneXmlHandler extends XmlReader {
    public final TapZoneMap map;

    public TapZoneXmlHandler(TapZoneMap map) {
        this.map = map;
    }

    @Override
    public boolean startElement(String tag, XmlAttributes attributes) {
        try {
            if ("zone".equals(tag)) {
                // A missing or non-numeric x or y throws here, and the catch below drops that
                // whole zone.
                Zone zone = new Zone(Integer.parseInt(attributes.getValue("x")), Integer.parseInt(attributes.getValue("y")));
                String action = attributes.getValue("action");
                String action2 = attributes.getValue("action2");
                if (action != null) {
                    TapZoneMap.getActionMap(map).put(zone, TapZoneMap.createAction(map, zone, true, action));
                }
                // If creating the secondary action throws, the primary one already stored is kept.
                if (action2 != null) {
                    TapZoneMap.getSecondaryActionMap(map).put(zone, TapZoneMap.createAction(map, zone, false, action2));
                }
            } else if ("tapZones".equals(tag)) {
                String vertical = attributes.getValue("v");
                if (vertical != null) {
                    TapZoneMap.getVerticalOption(map).set(Integer.parseInt(vertical));
                }
                String horizontal = attributes.getValue("h");
                if (horizontal != null) {
                    TapZoneMap.getHorizontalOption(map).set(Integer.parseInt(horizontal));
                }
            }
        } catch (Throwable e) {
            // malformed entries are skipped
        }
        return false;
    }
}
