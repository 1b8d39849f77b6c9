package voiceplayer;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import novel.reader.voice.PlayState;

/**
 * The read-aloud player: its play state, the chapter it is on relative to the start, the total
 * time of the current chapter, whether it is active and whether its menu shows, and the activity
 * and contexts it plays for.
 */
public class VoicePlayerManager {
    private static volatile VoicePlayerManager instance;

    public PlayState state = PlayState.STOP;
    public boolean active;
    public boolean menuShowing;
    /** Total time of the current chapter, in seconds. */
    public int totalTime;
    /** Chapters moved forward (positive) or back (negative) since the player was reset. */
    public int chapterStep;
    public WeakReference<Activity> activityRef;
    public Context context;
    public Context appContext;

    public static VoicePlayerManager getInstance() {
        if (instance == null) {
            synchronized (VoicePlayerManager.class) {
                if (instance == null) {
                    instance = new VoicePlayerManager();
                }
            }
        }
        return instance;
    }

    public void attach(Activity activity) {
        activityRef = activity != null ? new WeakReference<>(activity) : null;
        active = activity != null;
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public void initContext(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public void pause() {
        if (state == PlayState.PLAYING) {
            state = PlayState.PAUSE;
        }
    }

    public void resume() {
        state = PlayState.PLAYING;
    }

    public void stop() {
        state = PlayState.STOP;
    }

    public void playNext() {
        chapterStep++;
        state = PlayState.PLAYING;
    }

    public void playPrevious() {
        chapterStep--;
        state = PlayState.PLAYING;
    }

    public void reset() {
        state = PlayState.STOP;
        chapterStep = 0;
        totalTime = 0;
        menuShowing = false;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            menuShowing = false;
        }
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void dismissMenu() {
        menuShowing = false;
    }
}
