package app.novel.offline;

import app.tips.AdFreeTipUi;

/**
 * Shows the ad-free tip when run. The startup context is not stored.
 */
public class BackgroundInitTask implements Runnable {

    public BackgroundInitTask(StartupContext startupContext) {

    }

    @Override
    public void run() {
        AdFreeTipUi.show();
    }
}
