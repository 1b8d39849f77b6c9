/*
 * Fans every reader lifecycle event out to a list of listeners and then logs it. The list starts
 * with one ReaderAdLifecycleListener. It is a copy-on-write list, so iteration in the forwarding
 * methods is not disturbed by listeners added or removed at the same time, and null entries are
 * skipped. The dispatcher itself implements the listener interface, so callers can treat it as a
 * single listener reached through the lazily created singleton.
 */
package app.reader.ad;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.callback.ReaderLifecycleListener;
import novel.ui.NovelLogger;

public class ReaderLifecycleDispatcher implements ReaderLifecycleListener {
    public static ReaderLifecycleDispatcher instance;
    /**
     * Public and mutable; any listener added later receives events after the ad listener, in
     * insertion order.
     */
    public List<ReaderLifecycleListener> listeners;

    public ReaderLifecycleDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
        listeners.add(new ReaderAdLifecycleListener());
    }

    /**
     * Double-checked lazy creation; the constructor always registers the ad listener, so every
     * instance starts with it.
     */
    public static ReaderLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReaderLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new ReaderLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreate(Context context) {
        // Listeners are called in list order; an exception from one stops delivery to the rest and
        // skips the log line.
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreate(context);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onActivityDestroy(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroy(context);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onActivityPause(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityPause(context);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onThemeChange(int currentThemeResource) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onThemeChange(currentThemeResource);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onThemeChange:" + currentThemeResource);
    }

    /**
     * The four indices are passed through unchanged; old and new positions are never compared
     * here.
     */
    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex + "newPageIndex:" + newPageIndex + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onActivityStart(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStart(context);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onActivityStop(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStop(context);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onActivityStop");
    }

    @Override
    public void onActivityResume(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityResume(context);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onActivityResume");
    }

    /**
     * adType and isVisible appear in the log, while the view is only forwarded.
     */
    @Override
    public void onAdViewShowChange(String adType, View adView, boolean isVisible) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onAdViewShowChange(adType, adView, isVisible);
            }
        }
        NovelLogger.log("MainIxleTiaLifecycleDispatcher", "onAdViewShowChange:" + adType + "-" + isVisible);
    }
}
