// Stand-in for the speech-synthesis engine manager (maker's TTS engine and its downloadable voice
// models, not served). It keeps the engine's state per book: the chapter handed to it, which
// books are playing, and the listener told of loads. The voice models need no download here, so
// checkLibs reports them ready at once.
package tts;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.Listener;

public class TtsManager {
    public static final int SUB_TYPE_OFFLINE = 0;

    private static TtsManager instance;

    public Listener listener;
    public final Map<Long, String> chapters = new HashMap<>();
    public final Map<Long, String> contents = new HashMap<>();
    public final Set<Long> playing = new HashSet<>();
    public final Set<String> installedLibs = new HashSet<>();
    public int subType = SUB_TYPE_OFFLINE;
    public boolean destroyed;

    public static synchronized TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Hands one chapter of the book to the engine: its id or title and the text JSON to speak.
     */
    public void loadChapter(long gid, String chapter, String content, String from) {
        destroyed = false;
        if (chapter != null) {
            chapters.put(gid, chapter);
        }
        contents.put(gid, content);
        playing.add(gid);
    }

    public void stop(long gid) {
        playing.remove(gid);
    }

    public void release(long gid) {
        playing.remove(gid);
        chapters.remove(gid);
        contents.remove(gid);
    }

    public void destroy() {
        playing.clear();
        chapters.clear();
        contents.clear();
        listener = null;
        destroyed = true;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Marks the voice models as installed and, on the main thread, runs the callback when it
     * is a Runnable.
     */
    public void checkLibs(List<String> models, final Listener callback) {
        if (models != null) {
            installedLibs.addAll(models);
        }
        if (callback instanceof Runnable) {
            new Handler(Looper.getMainLooper()).post((Runnable) callback);
        }
    }
}
