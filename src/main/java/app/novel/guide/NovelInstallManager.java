/*
 * Lazily created singleton that handles the outcome of the reader's guide popups. An option click
 * broadcasts the choice inside the app package, schedules the shelf insert and a toast on confirm,
 * logs a stat, closes the guide and, 100 ms later, closes the reader through
 * DismissActivityRunnable, which also clears the singleton. As a GuideCallback it receives dismiss
 * from the guide activity and does the same teardown at once.
 */
package app.novel.guide;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.book.BookInfo;
import app.book.ReaderManager;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayStatistics;
import app.novel.reader.NovelNewActManager;
import novel.shelf.NovelStatUtils;
import novel.ui.StatisticsLogger;
import session.PageTurner;

public class NovelInstallManager implements NovelFloatGuideActivity.GuideCallback{

    /**
     * Reset to null by dismiss and by DismissActivityRunnable, so each popup session gets a new
     * manager from getInstance.
     */
    public static NovelInstallManager instance = null;

    public NovelInstallManager() {
    }

    public static NovelInstallManager getInstance() {
        // Double-checked creation. The unlocked check skips the lock once the instance exists, and
        // the check under the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (NovelInstallManager.class) {
                if (instance == null) {
                    instance = new NovelInstallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same reader teardown as dismiss, but it leaves the singleton in place;
     * DismissActivityRunnable clears it after calling this.
     */
    public static void finishPopup(Activity activity) {
        PageTurner pageTurner = ReaderManager.getInstance(activity).pageTurner;
        if (pageTurner != null) {
            pageTurner.finishActivity();
        }
    }

    @Override // com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity.GuideCallback
    public void dismiss(Activity activity) {
        PageTurner pageTurner = ReaderManager.getInstance(activity).pageTurner;
        if (pageTurner != null) {
            pageTurner.finishActivity();
        }
        instance = null;
    }

    @Override // com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity.GuideCallback
    public void onActivityPaused(Activity activity) {
    }

    @Override // com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity.GuideCallback
    public void onActivityResumed(Activity activity) {
    }

    /**
     * The install popup replaces the add-to-shelf prompt on reader exit, so closing it closes the
     * guide and then, after the same 100 ms delay, the reader.
     */
    public void onInstallDialogClosed(NovelFloatGuideActivity activity, boolean installed, BookInfo installInfo,
                                      boolean showPrompt) {
        activity.finish();
        NovelStatUtils.postDelayedOrRun(new DismissActivityRunnable(this, activity), 100L);
    }

    public void onOptionClicked(NovelFloatGuideActivity activity, boolean clicked, BookInfo novelInfo, boolean read) {
        // The broadcast carries the book, the add flag, the read flag and the current time;
        // setPackage limits delivery to receivers inside this app.
        Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        intent.putExtra("key_novel_info", novelInfo);
        intent.putExtra("key_novel_add_bookshelf", clicked);
        intent.putExtra("key_novel_read", read);
        intent.putExtra("key_timestamp", System.currentTimeMillis());
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        // On confirm the shelf insert runs on a pool thread, and the toast runnable is posted 200
        // ms later, after the guide has been finished below.
        if (clicked) {
            long timestamp = -1;
            if (novelInfo != null) {

                // Type 4 keeps the timestamp at -1. Other books use the gid parsed as a long,
                // which AddNovelRunnable stores as the shelf entry's operate time.
                if (novelInfo.type != 4) {
                    timestamp = NovelUtility.parseLongOrDefault(novelInfo.gid);
                }
                NovelStatUtils.executeOnPool(new AddNovelRunnable(this, novelInfo, timestamp),
                        "addNovel", 3);
            }

            StatisticsLogger.report("add_novel", "reader_popup", PayStatistics.getFrom(),
                    novelInfo.gid);

            NovelStatUtils.postDelayedOrRun(new ShowNovelToastRunnable(this, novelInfo), 200L);
        } else if (novelInfo.type == 4) {
            NovelUtility.deleteMenuFile(String.valueOf(novelInfo.gid));
        }
        NovelStatUtils.sendGidStat753("novel", "click", "reader_popup", clicked ? "confirm" : "cancel", null);
        // Order of teardown: the guide finishes, NovelNewActManager is released, and the reader
        // closes 100 ms later, when the singleton is also cleared.
        activity.finish();
        NovelNewActManager.release();
        NovelStatUtils.postDelayedOrRun(new DismissActivityRunnable(this, activity), 100L);
    }
}
