// Stand-in for the e-book engine's read-aloud player (org.geometerplus.fbreader.fbreader.VoicePlayManager,
// from the reader AAR): keeps the playback state the reader asks about and moves it on start,
// pause, resume and stop. No speech engine is attached, so nothing is spoken.
package org.geometerplus.fbreader.fbreader;

import android.content.Context;
import android.os.SystemClock;

public class VoicePlayManager {
    /** Playback states. */
    public enum c_2 {
        PLAYING,
        PAUSE,
        BLOCK,
        STOP
    }

    /** Elapsed-realtime millis when playback last started, 0 while none has. */
    public static long I;
    /** Delay in millis before a spoken notice. */
    public static long N = 500L;

    public final Context context;
    public volatile c_2 state = c_2.STOP;

    public VoicePlayManager(Context context) {
        this.context = context;
    }

    /** The playback state. */
    public c_2 g0() {
        return state;
    }

    /** Starts playback. */
    public void f0() {
        state = c_2.PLAYING;
        I = SystemClock.elapsedRealtime();
    }

    /** Pauses playback while it plays. */
    public void j() {
        if (state == c_2.PLAYING) {
            state = c_2.PAUSE;
        }
    }

    public static void L(VoicePlayManager manager) {
        if (manager != null) {
            manager.j();
        }
    }

    /** Resumes a paused playback. */
    public void D() {
        if (state == c_2.PAUSE) {
            state = c_2.PLAYING;
            I = SystemClock.elapsedRealtime();
        }
    }

    /** Stops playback. */
    public void f() {
        J();
    }

    /** Stops playback. */
    public void J() {
        state = c_2.STOP;
        I = 0L;
    }
}
