/*
 * Runnable that refreshes the controller's menu view when it is a MainMenuView. It then calls D()
 * on the voice manager of the ReaderController held in SessionState.current.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

import session.SessionState;
import app.reader.controller.ReaderController;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public final class ReaderRefreshTask2 implements Runnable {

    public final ReaderMenuController controller;

    public ReaderRefreshTask2(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Nothing runs when the controller or its menu view is null, so the voice call is skipped
        // too.
        if (controller == null || controller.menuView == null) {
            return;
        }

        if (controller.menuView instanceof MainMenuView) {
            ((MainMenuView) controller.menuView).refresh();
        }

        // SessionState.current is cast to ReaderController, and a null value skips the voice step.
        ReaderController readerController = (ReaderController) SessionState.current;
        if (readerController != null) {
            VoicePlayManager voiceManager = readerController.voiceManager;
            if (voiceManager != null) {
                voiceManager.D();
            }
        }
    }
}
