// Stand-in for the iFlytek ad SDK's SdkLog.
package util;

import android.util.Log;

public class SdkLog {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
