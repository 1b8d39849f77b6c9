package app.novel.guide;

import android.app.Activity;

import novel.bookshelf.tasks.LoginEvent;
import app.handler.TypedHandler;
import novel.ui.NovelLogger;

/**
 * Handles login events for the bonus view; each call is logged. A sign-in ends its wait and closes it;
 * a cancel leaves the wait for the view's resume to report.
 */
public class NovelBonusLoginListener implements TypedHandler {
    public final NovelNewUserBonusView bonusView;

    @Override
    public void handle(Object o) {
        // The cast fails for anything that is not a LoginEvent.
        LoginEvent event = (LoginEvent) o;
        NovelLogger.debug(NovelNewUserBonusView.TAG, "onLoginEvent");
        if (event != null && "success".equals(event.type)) {
            // Signed in: the wait ends, so coming back is no abort, and the offer closes.
            bonusView.waitingLogin = false;
            if (bonusView.getContext() instanceof Activity) {
                ((Activity) bonusView.getContext()).finish();
            }
        }
    }

    public NovelBonusLoginListener(NovelNewUserBonusView bonusView) {
        this.bonusView = bonusView;
    }
}
