/*
 * Fans reader lifecycle callbacks out to a list of listeners, then logs each event after delivery.
 * A single shared instance is created lazily by getInstance. Its constructor registers a
 * ReadingTimeListener, so every activity and page-turn event passed through here also drives the
 * reading statistics. Each callback walks the list in insertion order and skips null entries.
 * dispatch does not notify listeners; it only records the open book and logs its gid.
 */
package app.render;

import android.content.Context;
import android.view.View;

import app.reader.callback.ReaderLifecycleListener;
import logging.ReaderLog;
import util.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 生命周期分发类
 */
public class LifecycleDispatcher implements ReaderLifecycleListener {

    /**
     * Shared instance; getInstance fills it on the first call.
     */
    public static LifecycleDispatcher instance;

    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while a dispatch loop runs,
     * because each loop iterates over a snapshot and cannot throw ConcurrentModificationException.
     */
    public List<ReaderLifecycleListener> listeners;


    public LifecycleDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
        // Registered first, so it receives each lifecycle callback before any listener added
        // later.
        listeners.add(new ReadingTimeListener());
    }

    /**
     * Returns the shared dispatcher, building it on the first call.
     */
    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    /** The book the reader has open, as its activity last handed it over. */
    public app.book.BookInfo bookInfo;

    /**
     * Stores the book even when it is null, replacing any earlier one; in that case the log prints
     * null instead of a gid.
     */
    public void dispatch(app.book.BookInfo info) {
        bookInfo = info;
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "dispatch:" + (info != null ? info.gid : null));
    }

    @Override
    public void onActivityCreate(Context activityContext) {
        // Listeners are notified before the log line is written, so if one throws, the later
        // listeners and the log line are skipped.
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreate(activityContext);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onActivityDestroy(Context activityContext) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroy(activityContext);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onActivityPause(Context activityContext) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityPause(activityContext);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityPause");
    }

    /**
     * The theme value is passed to listeners as it is and logged through StringUtils.logConcat
     * rather than ReaderLog.
     */
    @Override
    public void onThemeChange(int theme) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onThemeChange(theme);
            }
        }
        StringUtils.logConcat("onThemeChange:", theme, "MainIxleTiaLifecycleDispatcher");
    }

    /**
     * Old and new positions are forwarded unchanged; ReadingTimeListener compares the two chapter
     * indexes to detect a move into another chapter.
     */
    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        // Only the first label lacks a colon and none has a separator, so the text reads like
        // "oldPageIndex3oldChapterIndex:1newPageIndex:0...".
        String str = "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex + "newPageIndex:" + newPageIndex +
                "newChapterIndex:" + newChapterIndex;
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", str);
    }

    @Override
    public void onActivityStart(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStart(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onActivityStop(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStop(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStop");
    }

    @Override
    public void onActivityResume(Context context) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityResume(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityResume");
    }

    /**
     * The ad view itself is passed along, so listeners can act on the exact view being shown or
     * hidden.
     */
    @Override
    public void onAdViewShowChange(String type, View adView, boolean show) {
        for (ReaderLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onAdViewShowChange(type, adView, show);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher",
                "onAdViewShowChange:" + type + "-" + show);
    }
}
