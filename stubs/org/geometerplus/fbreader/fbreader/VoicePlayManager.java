// Stand-in for the e-book engine's read-aloud player (org.geometerplus.fbreader.fbreader.VoicePlayManager,
// from the reader AAR): keeps the playback state the reader asks about and moves it on start,
// pause, resume and stop; the engine's synthesizer (tts.VoiceEngine), started with it, reads the
// reader's chapter or the book the app's start message names; the reader shows the host's read-aloud label,
// and its page opens each chapter the synthesizer starts reading.
package org.geometerplus.fbreader.fbreader;

import app.book.BookInfo;
import app.reader.controller.ReaderController;
import session.SessionState;
import tts.VoiceEngine;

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
        // the synthesizer starts with the player and takes the app's reader messages from now on
        VoiceEngine.get(context);
    }

    /** The playback state. */
    public c_2 g0() {
        return state;
    }

    /** Starts playback: the synthesizer reads the open book from the chapter shown. */
    public void f0() {
        state = c_2.PLAYING;
        I = SystemClock.elapsedRealtime();
        if (SessionState.current instanceof ReaderController) {
            ReaderController reader = (ReaderController) SessionState.current;
            if (reader.currentBook != null) {
                BookInfo book = reader.currentBook.createBookInfo();
                book.chapterIndex = reader.pageView != null ? reader.pageView.state.chapterIndex : 0;
                book.chapterId = null;
                VoiceEngine.get(context).accept("READER_MSG_TYPE_START_VOICE", book.toJson().toString());
            }
        }
        org.geometerplus.android.fbreader.FBReader reader = app.reader.menu.AppState.getFbReader();
        if (reader != null) {
            reader.showVoiceMenu();
        }
    }

    /** A chapter of the book gid is read from now on: the reader showing that book opens it, as its catalogue does. */
    public static void a(String gid, int chapterIndex) {
        if (SessionState.current instanceof ReaderController) {
            ReaderController reader = (ReaderController) SessionState.current;
            if (reader.currentBook != null && android.text.TextUtils.equals(gid, reader.currentBook.getNovelId())
                    && reader.getCurrentChapterIndex() != chapterIndex) {
                reader.openChapter(chapterIndex, "");
                reader.refreshReader();
            }
        }
    }

    /** Pauses playback while it plays (a reading the app started with its message too). */
    public void j() {
        if (state == c_2.PLAYING || VoiceEngine.get(context).speaking) {
            state = c_2.PAUSE;
            VoiceEngine.get(context).pause();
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
            VoiceEngine.get(context).resume();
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
        VoiceEngine.get(context).stop();
    }
}
