package reader;

import app.reader.controller.ReaderController;
import session.SessionState;

/**
 * Gets the open reader ready to be left for another screen: its reading position is saved first.
 */
public final class ReaderExitHelper {

    private ReaderExitHelper() {
    }

    public static void prepareExit() {
        SessionState session = SessionState.current;
        if (session instanceof ReaderController) {
            ((ReaderController) session).saveProgress();
        }
    }
}
