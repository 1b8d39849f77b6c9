// Stand-in for the host's statistics SDK logger: it only writes the events to the log.
package track;

import android.util.Log;

public final class NovelStatisticsLogger {

    public static final String TAG = "NovelStatisticsLogger";

    public static int readerTailClicks;

    public static void onReaderTailClick() {
        readerTailClicks++;
        Log.d(TAG, "reader tail click " + readerTailClicks);
    }
}
