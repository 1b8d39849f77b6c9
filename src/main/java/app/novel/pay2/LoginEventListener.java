package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;

import novel.bookshelf.tasks.LoginEvent;
import app.book.ReaderManager;
import event.EventBus;
import app.handler.TypedHandler;
import novel.ui.NovelLogger;

/**
 * Handles login events for the bonus preview manager: a sign-in reloads the chapter's bonus, a
 * cancel does nothing.
 */
public class LoginEventListener implements TypedHandler {
    public final BonusPreviewManager manager;

    public LoginEventListener(BonusPreviewManager bonusPreviewManager) {
        this.manager = bonusPreviewManager;
    }

    @Override
    public void handle(Object obj) {
        LoginEvent loginEvent = (LoginEvent) obj;
        NovelLogger.log("BonusPreviewManager", "onLoginEvent");
        if (loginEvent != null && "success".equals(loginEvent.type)) {
            // Signed in: the chapter is loaded again, and with it the bonus for the account; this
            // wait is over, so the manager's registrations go.
            EventBus.getInstance().unregister(manager);
            ReaderManager.getInstance(manager.context).setStringOption("buy_success_to_refresh_reader", "");
        }
    }
}
