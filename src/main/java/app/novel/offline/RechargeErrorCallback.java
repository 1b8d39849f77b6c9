package app.novel.offline;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import app.handler.TypedHandler;
import event.EventBus;
import novel.bookshelf.tasks.LoginEvent;

/**
 * Waits for the login that NovelUtility.openLoginForRecomBooks starts; it listens for one login
 * event only and then takes itself off the bus.
 */
public class RechargeErrorCallback implements TypedHandler<LoginEvent> {
    public final Context context;
    public final String ts;
    public final String source;
    public final Set<Long> gids;

    public RechargeErrorCallback(Context context, String ts, String source, Set<Long> gids) {
        this.context = context;
        this.ts = ts;
        this.source = source;
        this.gids = gids;
    }

    @Override
    public void onResult(LoginEvent event) {
        EventBus.getInstance().unregister(context);
        if (event != null && NovelUtility.DEBUG) {
            Log.d(NovelUtility.TAG, "login for recommended books " + gids + " from " + event.source);
        }
    }
}
