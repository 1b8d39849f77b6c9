package app.novel.pay2;

import android.view.View;
import android.widget.ListView;

import app.novel.offline.NovelUtility;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/**
 * In the landscape reader, attaches scroll tracking to a ListView parent; on detach it stops the
 * timer.
 */
public class PayPreviewAttachListener implements View.OnAttachStateChangeListener {
    public final PayPreviewManager manager;

    public PayPreviewAttachListener(PayPreviewManager payPreviewManager) {
        manager = payPreviewManager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (NovelUtility.isLandscapeReader() && PayPreviewManager.getPreviewView(manager) != null
                && PayPreviewManager.getPreviewView(manager).getParent() != null) {
            if (PayPreviewManager.getPreviewView(manager).getParent() instanceof ListView) {
                PayPreviewManager.setListView(manager, (ListView) PayPreviewManager.getPreviewView(manager).getParent());
                ListScrollTracker.getInstance().attach(PayPreviewManager.getListView(manager));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (PayPreviewManager.getTimer(manager) != null) {
            PayPreviewManager.getTimer(manager).cancel();
            // The timer is cleared after cancelling, so a second detach does nothing.
            PayPreviewManager.setTimer(manager, null);
        }
    }

}
