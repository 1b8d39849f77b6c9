/*
 * Wraps one reader activity so that LiteReaderActivity.reloadContent can be posted or scheduled as
 * a Runnable and runs against that activity.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ActivityReloadRunnable implements Runnable {

    public final LiteReaderActivity activity;

    public ActivityReloadRunnable(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiteReaderActivity.reloadContent(activity);
    }
}
