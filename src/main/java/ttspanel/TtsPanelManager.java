package ttspanel;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * State of the read-aloud panel: whether it shows, the playback progress and its maximum, the
 * estimated duration of the text, the previous/next buttons, the voice settings and the text the
 * voice was started with, and the page range of the float menu.
 */
public class TtsPanelManager {
    /** Letters read aloud per second at normal speed; used to estimate a text's duration. */
    public static final int LETTERS_PER_SECOND = 4;

    private static volatile TtsPanelManager instance;

    public boolean showing;
    public int progress;
    public int maxProgress;
    /** Estimated duration of the current text, in seconds. */
    public int duration;
    public boolean prevEnabled = true;
    public boolean nextEnabled = true;
    public String voiceSettings;
    public String voiceParams;
    public int startPage;
    public int endPage;
    public int pageCount;
    public int menuProgress;
    public WeakReference<Activity> menuActivity;

    public static TtsPanelManager getInstance() {
        if (instance == null) {
            synchronized (TtsPanelManager.class) {
                if (instance == null) {
                    instance = new TtsPanelManager();
                }
            }
        }
        return instance;
    }

    /** Seconds needed to read letterCount letters aloud, rounded up; 0 for no letters. */
    public int estimateDuration(int letterCount) {
        if (letterCount <= 0) {
            return 0;
        }
        return (letterCount + LETTERS_PER_SECOND - 1) / LETTERS_PER_SECOND;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setProgress(int progress) {
        this.progress = maxProgress > 0 ? Math.min(progress, maxProgress) : progress;
    }

    /** The maximum comes as text; text that is not a number leaves the maximum as it was. */
    public void setMaxProgress(String max) {
        if (TextUtils.isEmpty(max)) {
            return;
        }
        try {
            maxProgress = Integer.parseInt(max.trim());
        } catch (NumberFormatException e) {
            // keeps the earlier maximum
        }
    }

    public void setPrevNextEnabled(boolean prev, boolean next) {
        prevEnabled = prev;
        nextEnabled = next;
    }

    /** Starts the panel for a new text: it shows from progress 0. */
    public void startVoice(String params) {
        voiceParams = params;
        progress = 0;
        showing = true;
    }

    public void updateVoiceSettings(String settings) {
        voiceSettings = settings;
    }

    public void showFloatMenu(int startPage, int endPage, int pageCount, int progress, Activity activity) {
        this.startPage = startPage;
        this.endPage = endPage;
        this.pageCount = pageCount;
        this.menuProgress = progress;
        menuActivity = activity != null ? new WeakReference<>(activity) : null;
        showing = true;
    }
}
