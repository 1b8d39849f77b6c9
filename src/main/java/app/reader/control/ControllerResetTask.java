/*
 * Runnable that MainThreadAction posts to the main looper; it calls AppState.resetController.
 */
package app.reader.control;

import app.reader.menu.AppState;

public class ControllerResetTask implements Runnable {
    public ControllerResetTask(MainThreadAction action) {
    }

    @Override
    public void run() {
        AppState.resetController();
    }
}
