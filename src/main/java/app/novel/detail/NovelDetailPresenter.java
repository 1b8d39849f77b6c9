package app.novel.detail;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import event.ShelfRefreshEvent;
import novel.shelf.NovelStatUtils;

import lightbrowser.LightBrowser;

/**
 * The JavaScript bridge of the novel pages ("Bdbox_android_novel"): knows its browser, the tab it
 * serves and the callback the page registered for visibility changes.
 */
public class NovelDetailPresenter {
    /** Start time (ms) of a hijacked book's open, taken over by the reader's start timing; 0 when unset. */
    public static long mCouponDetailTip;
    /** Hijack key of the transcoded book the reader last asked a source for; null until then. */
    public static String hijackKey;
    /** When on, the reader's chapter requests go to the page's getContent; else only the last chapter id is kept. */
    public static boolean preloadSwitch;
    public static String lastChapterId;
    public Context context;
    public LightBrowser webView;
    public String tabKey;
    /**
     * Name of the page's JS function told {"visible":...}; set by the page through pageVisibility.
     */
    public String visibilityCallback;
    /**
     * Page to show again when the tab comes back; recorded on pause.
     */
    public String pendingUrl;
    public boolean paused;

    public NovelDetailPresenter(Context context, LightBrowser webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * The page's host (the activity the bridge was made for).
     */
    public Context getActivity() {
        return context;
    }

    /**
     * Opens the bookshelf tab of the home screen.
     */
    public static void openShelf(NovelDetailPresenter presenter) {
        NovelHomeActivity.launch(presenter.context, "detail", NovelHomeActivity.Tab.BOOKSHELF);
    }

    /**
     * Shows the detail of the book in the page when the bridge serves a detail page.
     */
    public static void loadBook(NovelDetailPresenter presenter, String bookId) {
        if (presenter.context instanceof DiscoveryNovelDetailActivity) {
            DiscoveryNovelDetailActivity.loadBookDetail((DiscoveryNovelDetailActivity) presenter.context, bookId,
                    true, false, "detail");
        }
    }

    /**
     * Tells the shelf to reload its books; with notify off nothing is sent.
     */
    public static void refreshShelf(NovelDetailPresenter presenter, boolean notify) {
        if (notify) {
            NovelStatUtils.unregister(new ShelfRefreshEvent());
        }
    }

    public LightBrowser getWebView() {
        return webView;
    }

    public void setWebView(LightBrowser webView) {
        this.webView = webView;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    /**
     * The URL of the page now shown, or null without a page.
     */
    public String getUrl() {
        if (webView != null && webView.webView != null) {
            return webView.webView.getUrl();
        }
        return null;
    }

    public String getVisibilityCallback() {
        return visibilityCallback;
    }

    /**
     * Returns the pending page once; later calls give null until the next pause.
     */
    public String getPendingUrl() {
        String url = pendingUrl;
        pendingUrl = null;
        return url;
    }

    /**
     * With no pending page, hands the callback the page now shown.
     */
    public void requestPending(PendingCallback callback) {
        if (callback != null) {
            callback.onPending(getUrl());
        }
    }

    public void pause() {
        paused = true;
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            pendingUrl = url;
        }
    }

    /**
     * Drops the browser and the page's callbacks when the reader lets the bridge go.
     */
    public void release() {
        webView = null;
        visibilityCallback = null;
        pendingUrl = null;
    }

    /**
     * Called by the page with {"callback":"fnName"}; an empty name stops the notices.
     */
    @JavascriptInterface
    public void pageVisibility(String param) {
        try {
            JSONObject json = new JSONObject(param);
            visibilityCallback = json.optString("callback", null);
        } catch (Exception e) {
            visibilityCallback = null;
        }
    }

    public interface PendingCallback {
        default void onPending(String url) {
        }
    }
}
