package app.reader.control;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a tap on the page to an action id by a grid of zones. "up" (vertical turning) has 3 rows:
 * top previous page, middle menu, bottom next page; other maps have 3 columns: left previous,
 * middle menu, right next. A double tap in the middle zone opens the menu too.
 */
public class TapZoneMap {
    public static final Map<String, TapZoneMap> instances = new HashMap<>();

    public final String name;

    /** Zones read from a tap-zone XML (TapZoneXmlHandler): single-tap and double-tap actions. */
    public final Map<Zone, String> actions = new HashMap<>();
    public final Map<Zone, String> secondaryActions = new HashMap<>();
    public final option.IntOption rows;
    public final option.IntOption columns;

    public TapZoneMap(String name) {
        this.name = name;
        rows = new option.IntOption("TapZones", name + ":Height", 3);
        columns = new option.IntOption("TapZones", name + ":Width", 3);
    }

    public static Map<Zone, String> getActionMap(TapZoneMap map) {
        return map.actions;
    }

    public static Map<Zone, String> getSecondaryActionMap(TapZoneMap map) {
        return map.secondaryActions;
    }

    public static option.IntOption getVerticalOption(TapZoneMap map) {
        return map.rows;
    }

    public static option.IntOption getHorizontalOption(TapZoneMap map) {
        return map.columns;
    }

    /** The action id bound to the zone (primary or secondary), as stored in the map. */
    public static String createAction(TapZoneMap map, Zone zone, boolean primary, String action) {
        return action;
    }

    /** Loads zones from a tap-zone XML stream; false when it can't be read. */
    public boolean load(java.io.InputStream stream) {
        return new TapZoneXmlHandler(this).read(stream);
    }

    public String getActionByCoordinates(int x, int y, int width, int height, TapGesture gesture) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (!actions.isEmpty() || !secondaryActions.isEmpty()) {
            int cx = Math.max(0, Math.min(width - 1, x)) * Math.max(1, columns.get()) / width;
            int cy = Math.max(0, Math.min(height - 1, y)) * Math.max(1, rows.get()) / height;
            Zone zone = new Zone(cx, cy);
            if (gesture == TapGesture.doubleTap) {
                return secondaryActions.get(zone);
            }
            String action = actions.get(zone);
            return action != null ? action : secondaryActions.get(zone);
        }
        int zone = "up".equals(name) ? Math.min(2, y * 3 / height) : Math.min(2, x * 3 / width);
        if (zone == 0) {
            return gesture == TapGesture.doubleTap ? null : "previousPage";
        } else if (zone == 2) {
            return gesture == TapGesture.doubleTap ? null : "nextPage";
        }
        return "menu";
    }
}
