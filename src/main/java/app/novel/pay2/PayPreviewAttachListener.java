/*
 * Follows the attach state of a PayPreviewManager's container view. On attach in landscape
 * reading, it finds the enclosing ListView, stores it on the manager and hands it to the shared
 * ListScrollTracker. On detach, it stops the manager's countdown timer.
 */
package app.novel.pay2;

import android.view.View;
import android.widget.ListView;

import app.novel.offline.NovelUtility;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayPreviewAttachListener implements View.OnAttachStateChangeListener {
    public final PayPreviewManager manager;

    public PayPreviewAttachListener(PayPreviewManager payPreviewManager) {
        manager = payPreviewManager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The null checks guard the getParent chain. In portrait, or when the parent is not a
        // ListView, nothing is tracked.
        if (NovelUtility.isLandscapeReader() && PayPreviewManager.getContainer(manager) != null
                && PayPreviewManager.getContainer(manager).getParent() != null) {
            if (PayPreviewManager.getContainer(manager).getParent() instanceof ListView) {
                PayPreviewManager.setListView(manager, (ListView) PayPreviewManager.getContainer(manager).getParent());
                ListScrollTracker.getInstance().attach(PayPreviewManager.getListView(manager));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The timer is cancelled and its reference cleared, so it stops ticking once the view
        // leaves the window and a second detach finds nothing to cancel.
        if (PayPreviewManager.getCountDownTimer(manager) != null) {
            PayPreviewManager.getCountDownTimer(manager).cancel();
            PayPreviewManager.setCountDownTimer(manager, null);
        }
    }

}
