/*
 * Runnable that starts the highlight on DetailAdController's static detail and download button
 * views, skipping any that are null.
 */
package ad.detail.view;

public final class ClearPlayerAdViewsTask implements Runnable {
    public ClearPlayerAdViewsTask() {
    }

    @Override
    public void run() {
        if (DetailAdController.detailBtnView != null) {
            DetailAdController.detailBtnView.startHighlight();
        }
        if (DetailAdController.downloadBtnView != null) {
            DetailAdController.downloadBtnView.startHighlight();
        }
    }
}
