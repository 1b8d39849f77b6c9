package app.novel.guide;

import novel.bookshelf.tasks.LoginEvent;
import app.handler.TypedHandler;
import novel.ui.NovelLogger;

/**
 * Handles login events for the bonus view; each call is logged.
 */
public class NovelBonusLoginListener implements TypedHandler {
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

    public NovelBonusLoginListener(NovelNewUserBonusView bonusView) {
        this.bonusView = bonusView;
    }
}
