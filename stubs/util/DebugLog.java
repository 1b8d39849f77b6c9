// Stand-in for the ad SDK's debug logger (util.DebugLog of the SJM ad SDK): writes to logcat.
package util;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "SjmSdk";

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
