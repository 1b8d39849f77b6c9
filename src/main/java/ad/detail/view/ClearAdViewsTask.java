package ad.detail.view;

/**
 * Runs 3000 ms after the cover is shown (see scheduleHide) and starts highlighting whichever
 * action buttons exist; null buttons are skipped.
 */
public final class ClearAdViewsTask implements Runnable {
    public ClearAdViewsTask() {
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        if (AdViewController.detailBtnView != null) {
            AdViewController.detailBtnView.startHighlight();
        }
        if (AdViewController.downloadBtnView != null) {
            AdViewController.downloadBtnView.startHighlight();
        }
    }
}
