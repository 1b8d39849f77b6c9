package app.novel.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInterfaceProxySubject;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.book.BookInfo;
import app.chapter.OnlineBook;
import app.chapter.PurchaseInfo;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;
import app.novel.offline.NovelUtility;
import app.novel.task.MembershipBuyRequest;
import app.shelf.DbManager;
import app.ui.util.ToastUtils;
import net.TaskCallback;
import novel.sdk.base.shelf.data.ShelfManager;
import novel.ui.StatisticsLogger;
import runtime.AppContext;
import scheme.DefaultSchemeHandler;
import task.TaskChain;
import theme.ThemeSettings;

import event.ShelfRefreshEvent;
import novel.shelf.NovelStatUtils;

import lightbrowser.LightBrowser;
import novel.novel.sdk.biz.main.sdk.NewUserBonusInfo;

/**
 * The JavaScript bridge of the novel pages ("Bdbox_android_novel"): knows its browser, the tab it
 * serves and the callback the page registered for visibility changes.
 */
public class NovelDetailPresenter implements jsapi.NovelJsInterface {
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
    public boolean tabSwipe = true;
    public long enterDetailTime;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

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
            NovelStatUtils.postEvent(new ShelfRefreshEvent());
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


    public static JSONObject parse(String param) {
        try {
            return new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The book a page's call names: gid, name, author and cover. */
    public static OnlineBook toOnlineBook(JSONObject json) {
        OnlineBook book = new OnlineBook();
        book.gid = NovelUtility.parseLongOrDefault(json.optString("gid"));
        book.name = json.optString("name", json.optString("bookname"));
        book.author = json.optString("author");
        book.coverUrl = json.optString("image", json.optString("cover"));
        book.bookType = 2;
        return book;
    }

    /** The detail page's action for the book of a page's call. */
    public static BookInfo2 toAction(JSONObject json, String text) {
        BookInfo2 action = new BookInfo2();
        action.gid = json.optString("gid");
        // the shelf button's refresh relabels it by the book id
        action.bookId = action.gid;
        action.bookName = json.optString("name", json.optString("bookname"));
        action.author = json.optString("author");
        action.cover = json.optString("image", json.optString("cover"));
        action.chapterCount = json.optString("chapter_count");
        action.type = json.optString("type");
        action.ext = json.optString("ext", "{}");
        action.scheme = json.optString("scheme", null);
        action.text = text;
        action.inShelf = ShelfManager.getInstance(AppContext.get()).isOnShelf(NovelUtility.parseLongOrDefault(action.gid));
        return action;
    }

    /**
     * {"gid", "name", ..., "shelf_text", "read_text", "listen_text"}: the detail page's buttons. The
     * shelf button binds readAction, the read button removeAdAction, the small button shelfAction
     * (listen when its type is "2").
     */
    public static BookShelfItem toShelfItem(String param) {
        JSONObject json = parse(param);
        BookShelfItem item = new BookShelfItem();
        item.title = json.optString("name", json.optString("bookname"));
        item.coverUrl = json.optString("image", json.optString("cover"));
        item.readAction = toAction(json, json.optString("shelf_text"));
        item.removeAdAction = toAction(json, json.optString("read_text"));
        item.shelfAction = toAction(json, json.optString("listen_text"));
        item.shelfAction.type = TextUtils.isEmpty(item.shelfAction.text) ? "1" : "2";
        item.onShelf = item.readAction.inShelf;
        return item;
    }

    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void finishPage() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    @JavascriptInterface
    public void callNativeShare(String param) {
        JSONObject json = parse(param);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, json.optString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, json.optString("content") + " " + json.optString("linkUrl"));
        Intent chooser = Intent.createChooser(intent, json.optString("title"));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String param) {
        finishPage();
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String param) {
        finishPage();
    }

    /** {"scheme"}: closes the page, then opens the link. */
    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String param) {
        finishPage();
        String scheme = parse(param).optString("scheme");
        if (!TextUtils.isEmpty(scheme)) {
            DefaultSchemeHandler.getInstance().invoke(context, scheme, true);
        }
    }

    @Override
    @JavascriptInterface
    public void closeWindow() {
        finishPage();
    }

    /** {"gid"}: the book's reading record goes. */
    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String param) {
        long gid = NovelUtility.parseLongOrDefault(parse(param).optString("gid"));
        if (gid > 0) {
            DbManager.getInstance().removeBook(gid);
        }
    }

    /** {"gid", "name", ...}: puts the book on the shelf. */
    @Override
    @JavascriptInterface
    public boolean follow(String param) {
        OnlineBook book = toOnlineBook(parse(param));
        if (book.gid <= 0) {
            return false;
        }
        ShelfManager.getInstance(context).addBook(book, true);
        return true;
    }

    /** {"gids": [...]}: {"gid": "1" or "0", ...} whether each book is on the shelf. */
    @Override
    @JavascriptInterface
    public String getFollowStatusList(String param) {
        JSONObject result = new JSONObject();
        JSONArray gids = parse(param).optJSONArray("gids");
        try {
            for (int i = 0; gids != null && i < gids.length(); i++) {
                result.put(gids.optString(i), ShelfManager.getInstance(context).isOnShelf(NovelUtility.parseLongOrDefault(gids.optString(i))) ? "1" : "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String param) {
        List<OnlineBook> books = DbManager.getInstance().getOnlineBooks();
        OnlineBook last = null;
        for (OnlineBook book : books) {
            if (last == null || book.readTime > last.readTime) {
                last = book;
            }
        }
        if (last == null) {
            return new NovelInterfaceProxySubject(context).emptyReadStatus();
        }
        return readInfo("{\"gid\":\"" + last.gid + "\"}");
    }

    /** The books of the shelf as [{"gid", "name", "author", "image"}]. */
    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String param) {
        JSONArray records = new JSONArray();
        try {
            for (OnlineBook book : DbManager.getInstance().getOnlineBooks()) {
                records.put(new JSONObject().put("gid", String.valueOf(book.gid)).put("name", book.name)
                        .put("author", book.author).put("image", book.coverUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records.toString();
    }

    /** {"scheme"}: the forum's link, opened through the app's links. */
    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String param) {
        String scheme = parse(param).optString("scheme");
        return !TextUtils.isEmpty(scheme) && DefaultSchemeHandler.getInstance().invoke(context, scheme, true);
    }

    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        return ThemeSettings.isNightMode();
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String param) {
        StatisticsLogger.logEvent("page_load_complete", param);
    }

    /**
     * {"callback", "goods"}: buys the membership for the signed-in account; once the server took the
     * payment (any status but "-1", the balance being short), the user is VIP.
     */
    @Override
    @JavascriptInterface
    public void novelSubIAP(String param) {
        final JSONObject json = parse(param);
        MembershipBuyRequest request = new MembershipBuyRequest(-1L, "", "detail", "", "", -1, json.optInt("goods", 5));
        request.callback = new TaskCallback<PurchaseInfo>() {
            @Override
            public void onResult(PurchaseInfo info) {
                if (info != null && !"-1".equals(info.status)) {
                    new VipCallbackHandler(NovelDetailPresenter.this, json.optString("callback")).onResult(info);
                }
            }
        };
        request.startWithAccount();
    }

    /** {"tab": "shelf" or another}: the home screen at that tab. */
    @Override
    @JavascriptInterface
    public void onTabSwitch(String param) {
        boolean shelf = NovelHomeActivity.TAB_SHELF.equals(parse(param).optString("tab"));
        NovelHomeActivity.launch(context, "h5", shelf ? NovelHomeActivity.Tab.BOOKSHELF : NovelHomeActivity.Tab.RECOMMEND);
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String param) {
        toastWithTypes(param);
    }

    /** {"url"}: the recharge page in the light browser. */
    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String param) {
        String url = parse(param).optString("url");
        if (!TextUtils.isEmpty(url)) {
            NovelUtility.openLightBrowser(context, url);
        }
    }

    /** {"gid"}: the detail page opens its catalog. */
    @Override
    @JavascriptInterface
    public boolean openCatalog(String param) {
        if (!(context instanceof DiscoveryNovelDetailActivity)) {
            return false;
        }
        final DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) context;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                activity.showCatalog();
            }
        });
        return true;
    }

    /** {"gid", "name", "author", "image", "cid", ...}: the book in the reader. */
    @Override
    @JavascriptInterface
    public boolean openReader(String param) {
        if (TextUtils.isEmpty(parse(param).optString("gid"))) {
            return false;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", param);
        NovelUtility.openBookFromParam(context, params, false);
        return true;
    }

    /** {"url", "method", "args", "title", "needParams", "pagetype"}: the novel page of that type. */
    @Override
    @JavascriptInterface
    public boolean openSubPage(String param) {
        return new NovelInterfaceProxySubject(context).openNovelActivity(param);
    }

    /** {"gid"}: the detail page shows that book again; other pages reload. */
    @Override
    @JavascriptInterface
    public void pullToRefresh(String param) {
        String gid = parse(param).optString("gid");
        if (context instanceof DiscoveryNovelDetailActivity && !TextUtils.isEmpty(gid)) {
            runOnMain(new LoadBookRunnable(this, gid));
        } else {
            reloadPage();
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String param) {
        paused = false;
    }

    /** {"gid", ...}: the book's pay page in the light browser. */
    @Override
    @JavascriptInterface
    public void purchaseNovel(String param) {
        String gid = parse(param).optString("gid");
        if (!TextUtils.isEmpty(gid)) {
            NovelUtility.openLightBrowser(context, net.NetworkUtils.getPayUrl() + "&type=buy&data="
                    + NovelUtility.buildWebParams(gid, "", "detail", "detail", "", "0"));
        }
    }

    @Override
    @JavascriptInterface
    public String readInfo(String param) {
        return new NovelInterfaceProxySubject(context).getReadStatus(param);
    }

    /** {"gid"}: {"free": "0" or "1"} as the shelf keeps it. */
    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String param) {
        OnlineBook book = DbManager.getInstance().getBook(NovelUtility.parseLongOrDefault(parse(param).optString("gid")));
        try {
            return new JSONObject().put("free", book == null ? "1" : book.isFree()).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String param) {
        openReader(param);
    }

    /** The book's buttons of the detail page, shown again. */
    @Override
    @JavascriptInterface
    public void refreshBottomButton(String param) {
        runOnMain(new ShowChapterRunnable(this, toShelfItem(param)));
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String param) {
        tabSwipe = !"0".equals(parse(param).optString("swipe"));
    }

    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        return !DbManager.getInstance().getOnlineBooks().isEmpty();
    }

    /** The book's buttons (add to shelf, read, listen) on the detail page. */
    @Override
    @JavascriptInterface
    public void showBottomButton(String param) {
        runOnMain(new ShowBookRunnable(this, toShelfItem(param)));
    }

    /** {"is_gift", "img_url", "gift_img_url"}: the new user's offer, not claimed yet. */
    @Override
    @JavascriptInterface
    public void showNewUserBonus(String param) {
        JSONObject json = parse(param);
        NewUserBonusInfo info = new NewUserBonusInfo();
        info.isGift = json.optBoolean("is_gift");
        info.imageUrl = json.optString("img_url");
        info.giftImageUrl = json.optString("gift_img_url");
        showGuide("new_user_bonus", info);
    }

    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        showGuide("shelf_position_guide", null);
    }

    public void showGuide(String type, Serializable extra) {
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", type);
        intent.putExtra("extra", extra);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** {"text"}: a toast. */
    @Override
    @JavascriptInterface
    public void toastWithTypes(String param) {
        final String text = parse(param).optString("text");
        if (!TextUtils.isEmpty(text)) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, text).show();
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String param) {
        StatisticsLogger.logEvent("ubc_time", param);
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String param) {
        enterDetailTime = System.currentTimeMillis();
    }

    /**
     * {"gid", "status": "1", "autobuy"}: a purchase went through; the book goes on the shelf and the
     * detail page shows the bought state.
     */
    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String param) {
        JSONObject json = parse(param);
        if (!"1".equals(json.optString("status"))) {
            return false;
        }
        OnlineBook book = toOnlineBook(json);
        new TaskChain("detail_buy_chapter").addStep(true, new BuyChapterAction(this, book))
                .addStep(true, new AddToShelfAction(this)).start();
        if (context instanceof DiscoveryNovelDetailActivity) {
            BookInfo payInfo = new BookInfo();
            payInfo.gid = json.optString("gid");
            runOnMain(new ShowPayResultRunnable(this, (DiscoveryNovelDetailActivity) context, payInfo,
                    "1".equals(json.optString("autobuy"))));
        }
        return true;
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reloadPage();
        } else if (context instanceof DiscoveryNovelDetailActivity) {
            DiscoveryNovelDetailActivity.handleActionClick((DiscoveryNovelDetailActivity) context);
        }
    }

    /**
     * Called by the page with {"callback":"fnName"}; an empty name stops the notices.
     */
    @Override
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
