package adlog;

import java.util.HashMap;

import novel.util.ClickThrottle;

/**
 * Stay-time statistic of an in-reader ad: how long it was on screen before it was left.
 */
public class AdStats {

    public static void reportDuration(AdPage page, AdArea area, String adId, long durationMillis) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", area == null ? "" : area.value);
        ext.put("duration", String.valueOf(durationMillis));
        ClickThrottle.onEvent("1022", "staytime", page == null ? "" : page.value, "afd", "novel", adId, ext);
    }
}
