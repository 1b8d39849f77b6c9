/*
 * Delayed step posted by NovelInstallManager after a guide choice. It finishes the reader's page
 * activity, then drops the manager singleton so that the next getInstance builds a fresh one.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class DismissActivityRunnable implements Runnable {

    public final NovelFloatGuideActivity activity;

    public DismissActivityRunnable(NovelInstallManager instance, NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NovelInstallManager.finishPopup(activity);
        NovelInstallManager.instance = null;
    }
}
