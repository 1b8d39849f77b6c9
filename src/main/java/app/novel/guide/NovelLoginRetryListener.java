package app.novel.guide;

import novel.bookshelf.tasks.LoginEvent;
import app.handler.TypedHandler;
import novel.ui.NovelLogger;
import app.task.AddGuestCouponTask;

/**
 * Second login event handler registered alongside the bonus listener: after a sign-in from the guest
 * button it claims the one-day coupon.
 */
public class NovelLoginRetryListener implements TypedHandler {
    public final NovelNewUserBonusView bonusView;

    @Override
    public void handle(Object o) {
        // The cast fails for anything that is not a LoginEvent.
        LoginEvent event = (LoginEvent) o;
        NovelLogger.debug(NovelNewUserBonusView.TAG, "onLoginEvent");
        if (event != null && "success".equals(event.type) && "novel_guest1dayfree".equals(event.source)) {
            // Signed in from the guest button: the one-day coupon is claimed, and its answer shows the claimed offer.
            new AddGuestCouponTask(true).start();
        }
    }

    public NovelLoginRetryListener(NovelNewUserBonusView bonusView) {
        this.bonusView = bonusView;
    }
}
