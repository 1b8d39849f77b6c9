package app.reader.callback;

import android.content.Context;
import android.view.View;

/**
 * Receives the reader activity's lifecycle, theme changes, page turns and ad view visibility.
 */
public interface ReaderLifecycleListener {
    void onActivityCreate(Context context);

    void onActivityDestroy(Context context);

    void onActivityPause(Context context);

    void onThemeChange(int currentThemeResource);

    void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex);

    void onActivityStart(Context context);

    void onActivityStop(Context context);

    void onActivityResume(Context context);

    void onAdViewShowChange(String adType, View adView, boolean isVisible);
}
