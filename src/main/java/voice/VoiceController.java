package voice;

import android.app.Activity;

import java.lang.ref.WeakReference;

import novel.reader.voice.VoiceReaderController;

/**
 * Read-aloud state as the reader host sees it: whether voice plays, whether the reader screen
 * is visible (playing with the reader hidden is background play) and the reader activity.
 */
public class VoiceController {
    private static VoiceController instance;

    public boolean playing;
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
        playing = false;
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
        return playing;
    }

    public boolean isBackgroundPlaying() {
        return playing && !readerVisible;
    }

    public void prepareMenu() {
        menuPrepared = true;
    }
}
