/*
 * Delayed task that makes the live page's floating view visible and then clears the page's
 * reference to this pending task.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.page.LivePage;

/** 显示悬浮视图 */
public class ShowViewRunnable implements Runnable {
    public final LivePage host;

    public ShowViewRunnable(LivePage host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.floatView.setVisibility(View.VISIBLE);
        host.showRunnable = null;
    }
}
