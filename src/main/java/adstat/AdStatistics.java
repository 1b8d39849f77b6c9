package adstat;

import java.util.HashMap;

import adlog.AdPage;
import novel.util.ClickThrottle;

/**
 * Show and click statistics of the reader's hypertext ads.
 */
public class AdStatistics {

    public static void onShow(AdPage page, AdPosition position, String extra) {
        report("show", page, position, extra);
    }

    public static void onClick(AdPage page, AdPosition position, String extra) {
        report("click", page, position, extra);
    }

    /** A page turned in the reader, forward or back. */
    public static void onPageTurn(boolean forward) {
        report("turn", null, null, forward ? "next" : "previous");
    }

    static void report(String type, AdPage page, AdPosition position, String extra) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", position == null ? "" : position.value);
        ext.put("extra", extra == null ? "" : extra);
        ClickThrottle.onEvent("1022", type, page == null ? "" : page.value, "afd", "novel", null, ext);
    }
}
