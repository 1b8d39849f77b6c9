package app.novel.guide;

import novel.bookshelf.tasks.LoginEvent;
import app.handler.TypedHandler;
import novel.ui.NovelLogger;

/**
 * Second login event handler registered alongside the bonus listener.
 */
public class NovelLoginRetryListener implements TypedHandler {
    public final NovelNewUserBonusView bonusView;

    @Override
    public void handle(Object o) {
        // The cast fails for anything that is not a LoginEvent.
        LoginEvent event = (LoginEvent) o;
        NovelLogger.debug(NovelNewUserBonusView.TAG, "onLoginEvent");
        if (event != null){
            throw null;
        }
    }

    public NovelLoginRetryListener(NovelNewUserBonusView bonusView) {
        this.bonusView = bonusView;
    }
}
