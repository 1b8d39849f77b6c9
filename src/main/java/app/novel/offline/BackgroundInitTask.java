/*
 * Runnable whose run calls AdFreeTipUi.show(); the constructor ignores its StartupContext.
 */
package app.novel.offline;

import platform.core.tips.ui.AdFreeTipUi;

public class BackgroundInitTask implements Runnable {

    public BackgroundInitTask(StartupContext startupContext) {

    }

    @Override
    public void run() {
        AdFreeTipUi.show();
    }
}
