package core;

import android.os.SystemClock;

/**
 * The listening timer of read-aloud: started once a chapter plays, stopped and cleared when
 * voice stops; elapsed holds the listened time in ms.
 */
public class VoicePlayState {
    public static boolean started;
    public static boolean prepared;
    public static long startTime;
    public static long elapsed;

    public static void startTimer() {
        elapsed = 0;
        startTime = SystemClock.elapsedRealtime();
        prepared = true;
        started = true;
    }

    public static void resumeTimer() {
        startTime = SystemClock.elapsedRealtime();
        started = true;
    }

    public static void stopTimer() {
        if (started) {
            elapsed += SystemClock.elapsedRealtime() - startTime;
        }
        started = false;
    }

    public static void clearTimer() {
        elapsed = 0;
        prepared = false;
    }
}
