package voice;

import android.app.Activity;

import java.lang.ref.WeakReference;

import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;

/**
 * Read-aloud state as the reader host sees it: whether voice plays (the session's one play
 * state), whether the reader screen is visible (playing with the reader hidden is background play)
 * and the reader activity.
 */
public class VoiceController {
    private static VoiceController instance;

    public boolean readerVisible;
    public boolean menuPrepared;
    public WeakReference<Activity> readerActivityRef;

    public static synchronized VoiceController getInstance() {
        if (instance == null) {
            instance = new VoiceController();
        }
        return instance;
    }

    public void stop() {
        if (isActive()) {
            VoiceReaderController.getInstance().stopPlayback();
        }
    }

    public void onReaderPause(Activity activity) {
        readerVisible = false;
    }

    public void onReaderStop() {
        readerVisible = false;
        VoiceReaderController.getInstance().inBackground = true;
        menuPrepared = false;
    }

    public boolean isActive() {
        return ReaderSession.getInstance().isPlaying();
    }

    public boolean isBackgroundPlaying() {
        return isActive() && !readerVisible;
    }

    public void prepareMenu() {
        menuPrepared = true;
    }
}
