package app.reader.base;

import android.content.Context;
import android.view.View;

import app.reader.callback.ReaderLifecycleListener;

/**
 * A reader lifecycle listener that ignores every call; subclasses override the ones they need.
 */
public abstract class ReaderLifecycleAdapter implements ReaderLifecycleListener {
    @Override
    public void onActivityCreate(Context context) {
    }

    @Override
    public void onActivityDestroy(Context context) {
    }

    @Override
    public void onActivityPause(Context context) {
    }

    @Override
    public void onThemeChange(int currentThemeResource) {
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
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
