package novel.ui;

import android.content.Context;
import android.text.TextUtils;

import adapi.AdRequestManager;
import app.novel.offline.NovelUtility;
import app.novel.task.RedirectTask;
import app.novel.task.ShelfSyncUtil;
import entity.SchemeEntity;
import novel.sdk.base.shelf.data.ShelfManager;
import scheme.AbsDispatcher;
import scheme.CallbackHandler;
import scheme.NullableUriHolder;
import schemeresult.PageJsonFactory;
import service.NovelService;

/**
 * Handles the novel pages' JavaScript scheme calls (baiduboxapp://novel/ACTION?params): a book's
 * redirect (detail or content page), its follow state, the shelf's cloud sync and an ad request;
 * its callbacks log under logTag.
 */
public class NovelJsHandler extends NovelService {

    public static final String logTag = "NovelJsHandler";

    public NovelJsHandler() {
    }

    @Override
    public String getDispatcherName() {
        return "novel";
    }

    @Override
    public Class<? extends AbsDispatcher> getSubDispatcher(String path) {
        return null;
    }

    /**
     * Returns whether the action is one of the handler's; the page's result goes to its callback.
     */
    @Override
    public boolean invoke(Context context, NullableUriHolder uri, CallbackHandler handler) {
        String action = uri.getAction(false);
        SchemeEntity entity = new SchemeEntity(uri);
        long gid = NovelUtility.parseLongOrDefault(uri.params.get("gid"));
        if ("redirect".equals(action) && gid > 0) {
            // {"gid", "fromaction"}: the detail page or the content page the server names.
            RedirectTask task = new RedirectTask(gid);
            task.callback = new RedirectCallback(this, uri.params.get("fromaction"));
            task.execute();
        } else if ("followStatus".equals(action) && gid > 0) {
            String followState = ShelfManager.getInstance(context).isOnShelf(gid) ? "1" : "0";
            new FollowStatusUpdater(this, followState, handler, entity).sendFollowStatus();
            return true;
        } else if ("cloudSync".equals(action)) {
            CloudSyncCallback callback = new CloudSyncCallback(this, handler, entity);
            ShelfSyncUtil.syncWithServer(context, callback, callback, false, true, uri.params.get("fromaction"));
            return true;
        } else if ("requestAd".equals(action) && !TextUtils.isEmpty(uri.params.get("pid"))) {
            // type 1 or 2: the reward ad's shows reported with the answer.
            int type = (int) NovelUtility.parseLongOrDefault(uri.params.get("type"));
            AdRequestManager.getInstance().requestAd((int) NovelUtility.parseLongOrDefault(uri.params.get("adId")),
                    (int) (System.currentTimeMillis() / 1000), uri.params.get("pid"), uri.params.get("token"),
                    new AdResponseCallback(this, type, handler, entity));
            return true;
        } else {
            uri.result = PageJsonFactory.errorResult(null, 302);
            return false;
        }
        uri.result = PageJsonFactory.successResult(handler, uri, 0);
        return true;
    }
}
