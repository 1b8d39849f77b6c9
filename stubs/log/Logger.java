// Stand-in for the repackaged HTTP library's log helper (log.Logger): debug lines to the platform log.
package log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message, Throwable error) {
        Log.d("Logger", String.valueOf(message), error);
    }
}
