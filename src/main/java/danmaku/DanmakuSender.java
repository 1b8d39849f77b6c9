/*
 * Starts a danmaku send by sending the user through a login screen first. sendDanmaku returns
 * early when there is no content or no network. Otherwise it prepares the login, opens
 * ReaderLoginActivity and registers a LoginResultCallback for LoginEvent under LoginState.lock.
 * That callback keeps this sender and the retry text, so the login result can be tied back to this
 * request.
 */
package danmaku;

import android.content.Intent;

import com.baidu.searchbox.story.ReaderLoginActivity;

import novel.bookshelf.tasks.LoginEvent;

import net.NetworkUtils;

import org.json.JSONObject;

import runtime.AppContext;

import novel.shelf.NovelStatUtils;

import panel.DanmakuSource;

import novel.util.ClickThrottle;

import app.ui.util.CommonUtils;

public final class DanmakuSender {

    /**
     * Request code passed to the login screen under the LOGIN_REQUEST_CODE extra.
     */
    private static final int REQ_LOGIN = 1006;

    public final JSONObject content;
    public final String sourceId;
    public final String sourceName;
    public final int index;
    public final int total;
    public final DanmakuSource source;

    public DanmakuSender(JSONObject content, String sourceId, String sourceName,
                         int index, int total, DanmakuSource source) {
        this.content = content;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.index = index;
        this.total = total;
        this.source = source;
    }

    public void sendDanmaku(String retryContent, boolean afterLogin) {
        // With no content nothing happens: no toast, no login screen and no listener.
        if (content == null) return;

        AppContext.get();
        // 检查网络
        if (!NetworkUtils.isNetworkConnected()) {
            CommonUtils.showToast("网络不给力，请重新尝试");
            // Returning here when offline means no login screen is opened and no listener is
            // registered.
            return;
        }

        AppContext.get();
        ClickThrottle.prepareLogin();

        // The intent is built from the application context and carries the request code and a
        // source label.
        Intent intent = new Intent(AppContext.get(), ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", REQ_LOGIN);
        intent.putExtra("LOGIN_SOURCE", "弹幕发送场景");

        NetworkUtils.startActivitySafely(AppContext.get(), intent);

        // 监听登录结果
        NovelStatUtils.register(
                LoginState.lock,
                LoginEvent.class,
                new LoginResultCallback(this, retryContent)
        );
    }

}
