package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;

import novel.bookshelf.tasks.LoginEvent;
import app.handler.TypedHandler;
import novel.ui.NovelLogger;

/**
 * Handles login events for the bonus preview manager.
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
        if (loginEvent != null) {
            // Any non-null event throws a NullPointerException here.
            throw null;
        }
    }
}
