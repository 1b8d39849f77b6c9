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

    public TapZoneMap(String name) {
        this.name = name;
    }

    public String getActionByCoordinates(int x, int y, int width, int height, TapGesture gesture) {
        if (width <= 0 || height <= 0) {
            return null;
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
