package voiceevent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.reader.callback.ReaderLifecycleListener;
import novel.reader.voice.VoiceReaderController;

/**
 * Keeps read-aloud in step with the reader activity: the player attaches to a new reader, follows
 * page turns with the chapter name, and lets go when the reader is destroyed.
 */
public class ReaderEventListener implements ReaderLifecycleListener {
    @Override
    public void onActivityCreate(Context context) {
        if (context instanceof Activity) {
            VoiceReaderController.getInstance().attachActivity((Activity) context);
        }
    }

    @Override
    public void onActivityDestroy(Context context) {
        VoiceReaderController.getInstance().releaseReader();
    }

    @Override
    public void onActivityPause(Context context) {
    }

    @Override
    public void onThemeChange(int currentThemeResource) {
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        if (oldChapterIndex != newChapterIndex) {
            VoiceReaderController.getInstance().syncChapterName();
        }
    }

    @Override
    public void onActivityStart(Context context) {
    }

    @Override
    public void onActivityStop(Context context) {
    }

    @Override
    public void onActivityResume(Context context) {
    }

    @Override
    public void onAdViewShowChange(String adType, View adView, boolean isVisible) {
    }
}
