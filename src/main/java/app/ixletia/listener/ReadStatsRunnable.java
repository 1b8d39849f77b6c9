/*
 * When run, hands the activity's current read info to the LifecycleDispatcher singleton, so the
 * dispatch can be posted.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReadStatsRunnable implements Runnable {

    public final LiteReaderActivity activity;

    public ReadStatsRunnable(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        app.render.LifecycleDispatcher.getInstance().dispatch(activity.getReadInfo());
    }
}
