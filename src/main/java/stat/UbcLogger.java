package stat;

import android.util.Log;

/**
 * UBC event log of the reader settings: page, area and type of each event.
 */
public class UbcLogger {
    public static String lastEvent;

    public static void log(String page, String area, String type) {
        lastEvent = page + "/" + area + "/" + type;
        Log.i("NovelUbc", lastEvent);
    }
}
