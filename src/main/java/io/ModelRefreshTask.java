/*
 * Runnable that reloads the current ReaderController, but only while the app is active and the
 * given controller has no pending render; a null session is skipped.
 */
package io;

import app.reader.controller.ReaderController;
import session.SessionState;
import app.reader.menu.AppState;

public class ModelRefreshTask implements Runnable {
    public final PageController pageController;

    public ModelRefreshTask(PageController textView) {
        this.pageController = textView;
    }

    @Override
    public void run() {
        if (AppState.isActive() && !PageController.hasPendingRender(this.pageController)) {
            ReaderController rc = (ReaderController) SessionState.current;
            if (rc != null) {
                rc.reload();
            }
        }
    }
}
