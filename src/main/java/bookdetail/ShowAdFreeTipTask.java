package bookdetail;

import platform.core.tips.ui.AdFreeTipUi;

/**
 * Runnable posted by RemoveAdListener that shows the ad-free tip through AdFreeTipUi.show.
 */
public class ShowAdFreeTipTask implements Runnable {

    public ShowAdFreeTipTask(RemoveAdListener removeAdListener) {
    }

    @Override
    public void run() {
        AdFreeTipUi.show();
    }
}
