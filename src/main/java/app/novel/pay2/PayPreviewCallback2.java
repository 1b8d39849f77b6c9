/*
 * Forwards purchase results to a PayPreviewManager. onBuyDone posts the result, and onStatus marks
 * the chapter for the given value as unlocked. onBuyResultReceived reads the manager's preview
 * info: an affordable preview fetches the chapter straight away, any other opens the half-buy
 * panel.
 */
package app.novel.pay2;

import app.chapter.ActivityInfo;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayPreviewCallback2 implements PayResultListener {

    @Override
    public void onBuyDone() {
        PayPreviewManager.postResult(previewManager);
    }

    @Override
    public void onStatus(int i) {
        PayPreviewManager.markChapterUnlocked(previewManager, i);
    }

    @Override
    public void onBuyResultReceived(ActivityInfo activityInfo) {
        // Without preview info the result is dropped.
        if (PayPreviewManager.getPreviewInfo(previewManager) == null) {
            return;
        }
        // affordable == 1 fetches the chapter for the manager's gid, passing null as the first
        // argument.
        if (PayPreviewManager.getPreviewInfo(previewManager).affordable == 1) {
            PayController.getInstance().fetchChapter(null, PayPreviewManager.getGid(previewManager));
            return;
        } else {
            // buyType 3 and the chapter info, with an empty second argument, are set on the shared
            // controller before the half-buy panel opens. The panel is opened with false and the
            // source "chapter_purchase".
            PayController.getInstance().buyType = 3;
            PayController.getInstance().setChapterInfo(PayPreviewManager.getChapterInfo(previewManager), "", PayPreviewManager.getGid(previewManager));
            PayPreviewManager.openHalfBuyPanel(previewManager, false, "chapter_purchase");
            return;
        }
    }
    public PayPreviewCallback2(PayPreviewManager payPreviewManager) {
        previewManager = payPreviewManager;
    }
    public final PayPreviewManager previewManager;
}
