/*
 * Drives the free-ad membership purchase and its follow-ups through one shared INSTANCE.
 * requestFreeAd sends a membership buy request, and VelroRaLoadHandler turns its outcome into
 * onSuccess or onError. checkLogin sends a book-free request, and AdShowHandler reports that
 * result as no-ad authorization. setPending stores a CallbackHolder and launches the pay activity.
 * flushPending later replays the stored request and clears it.
 */
package novel.ad;

import app.novel.offline.NovelUtility;
import app.novel.shelf.BookFreeRequest;
import app.novel.task.MembershipBuyRequest;

import com.baidu.searchbox.story.NovelPayActivity;

import runtime.AppContext;
import novel.login.ClientType;
import novel.login.EventReporter;
import novel.login.LoginType;
import novel.login.StatsConfig;
import net.TaskCallback;
import novel.shelf.NovelStatUtils;
import app.ui.util.ToastUtils;

public final class NovelPayHelper {
    public static NovelPayHelper INSTANCE = new NovelPayHelper();

    public CallbackHolder pendingAccount;

    public void requestAd(ResultCallback2 result) {
        ResultCallback2 callback = new PayResultWrapper(this, result);
        requestFreeAd(callback);
    }

    public void flushPending() {
        CallbackHolder pending = pendingAccount;
        if (pending != null) {
            MixAdCallback holder = pending.wrapper;
            NovelPayHelper host = holder.host;
            ResultCallback2 result = new CallbackForwarder(pending);
            triggerRequestAd(host, result);
            // Cleared after the replay, so a later call with nothing stored does nothing.
            pendingAccount = null;
        }
    }

    public final void checkLogin(ErrorCallback onError) {
        // The request carries the catalog timestamp, turned into a string by concatenating it to
        // an empty string.
        BookFreeRequest account = new BookFreeRequest("" + NovelUtility.getCatalogTimestamp());
        TaskCallback callback = new AdShowHandler(NovelPayHelper.this);
        account.callback = callback;
        // If the request can't start, onError gets code 0 at once; triggerCheckLogin passes null,
        // which skips that report.
        if (!account.startWithAccount() && onError != null) {
            onError.onError(0);
        }
    }

    public void reportFreeAd(BooleanCallback listener) {
        new StatsConfig();
        new StatsConfig();
        AppContext.getInstance();
        LoginType value1 = LoginType.LOGIN;
        ClientType value2 = ClientType.NATIVE;
        String loginCode = value1.code;
        String clientValue = value2.value;
        new EventReporter(loginCode, clientValue, "freead");
        // Like showFreeAd, the listener hears on the main thread whether the user is signed in.
        NovelStatUtils.postToMain(new BooleanCallbackTask(this, listener));
    }

    public final void requestFreeAd(ResultCallback2 onResult) {
        MembershipBuyRequest membershipBuyRequest = new MembershipBuyRequest(-1L, "", "reader", "", "", -1, 5);
        TaskCallback callback = new VelroRaLoadHandler(NovelPayHelper.this, onResult);
        membershipBuyRequest.callback = callback;
        // A request that fails to start reports onError(0) immediately instead of through
        // VelroRaLoadHandler.
        if (!membershipBuyRequest.startWithAccount() && onResult != null) {
            onResult.onError(0);
        }
    }

    /**
     * Builds a login event tagged freead, then posts a BooleanCallbackTask so the listener is
     * answered on the main thread.
     */
    public void showFreeAd(BooleanCallback listener) {
        new StatsConfig();
        new StatsConfig();
        AppContext.getInstance();
        LoginType value = LoginType.LOGIN;
        ClientType value2 = ClientType.NATIVE;
        String loginCode = value.code;
        String clientValue = value2.value;
        new EventReporter(loginCode, clientValue, "freead");
        Runnable task = new BooleanCallbackTask(this, listener);
        NovelStatUtils.postToMain(task);
    }

    public static void triggerCheckLogin(NovelPayHelper instance) {
        instance.checkLogin(null);
    }

    public static void triggerBalance(NovelPayHelper instance, int resId) {
        instance.showToast(resId);
    }

    public static void triggerRequestAd(NovelPayHelper instance, ResultCallback2 result) {
        instance.requestFreeAd(result);
    }

    /**
     * The holder is stored for flushPending before the pay page is launched from the app context.
     */
    public static void setPending(NovelPayHelper instance, CallbackHolder holder) {
        instance.pendingAccount = holder;
        NovelPayActivity.launch(AppContext.getInstance());
    }

    public final void showToast(int resId) {
        ToastUtils.makeText(AppContext.getInstance(), resId)
                .show(false);
    }
}
