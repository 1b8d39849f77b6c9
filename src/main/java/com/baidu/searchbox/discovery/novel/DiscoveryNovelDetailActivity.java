package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.AsyncTask;
import android.os.Message;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import org.json.JSONObject;

import app.book.BookInfo;
import app.novel.detail.NovelDetailPresenter;
import app.novel.detail.ShowBookRunnable;
import bookreader.BookLoadResult;
import novel.ui.DetailLoadTask;
import app.novel.model.BookShelfItem;
import app.novel.offline.AutoBuySettings;
import bookdetail.BookDetailShelfListener;
import bookdetail.RemoveAdListener;
import bookdetail.ShelfAddListener;
import bookdetail.StartReadExitTopListener;
import bookdetail.StartReadListener;
import chapter.ChapterItem;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;
import model.DetailData;
import novel.ui.DetailAnimationListener;
import novel.ui.DetailCloseAnimationListener;
import novel.ui.DetailItemClickListener;
import runtime.AppContext;

/**
 * The book detail page: a web page of the book (gid) from the server, with the book the reader
 * opens from it and the state of its chapter list (order, shown or not).
 */
public class DiscoveryNovelDetailActivity extends DiscoveryNovelSecondActivity {

    public static final boolean DEBUG = AppContext.DEBUG;

    /**
     * Told when the detail page's book was added to the shelf.
     */
    public interface DetailShelfAddListener extends ShelfAddListener {
        void onShelfAdded();
    }

    /**
     * The catalog panel over the page: the chapter list and a dimmed background behind it that
     * shows once the panel is open.
     */
    public static class CatalogView extends FrameLayout {
        public final View closeBg;
        public final ListView listView;

        public CatalogView(Context context, ListView listView) {
            super(context);
            closeBg = new View(context);
            closeBg.setBackgroundColor(0x66000000);
            closeBg.setVisibility(View.GONE);
            addView(closeBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.listView = listView;
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void setCloseBgVisibility(boolean visible) {
            closeBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Theme 0 is day (light list), any other value night (dark list).
         */
        public void applyTheme(int theme) {
            listView.setBackgroundColor(theme == 0 ? Color.WHITE : 0xFF191919);
        }
    }

    /**
     * What the page knows of its book; the data is null until a shelf item was shown.
     */
    public static class DetailModel {
        public DetailData detailData;

        public DetailData getDetailData() {
            return detailData;
        }
    }

    /**
     * One entry of a chapter list.
     */
    public static class Entry {
        public final ChapterItem chapter;

        public Entry(ChapterItem chapter) {
            this.chapter = chapter;
        }
    }

    /**
     * The book's chapters as a list, shown first to last or, reversed, last to first.
     */
    public static class ChapterListAdapter extends BaseAdapter {
        public final Context context;
        public final List<Entry> entries = new ArrayList<>();
        public boolean reverseOrder;

        public ChapterListAdapter(Context context, boolean reverseOrder) {
            this.context = context;
            this.reverseOrder = reverseOrder;
        }

        public void setReverseOrder(boolean reverseOrder) {
            this.reverseOrder = reverseOrder;
        }

        public int getEntryCount() {
            return entries.size();
        }

        public Entry getEntry(int index) {
            return entries.get(index);
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(reverseOrder ? entries.size() - position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setText(((Entry) getItem(position)).chapter.getTitle());
            return view;
        }
    }

    /** Message 3 brings the detail request's result (DetailLoadTask). */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 3) {
                showLoadResult((BookLoadResult) msg.obj);
                return true;
            }
            return false;
        }
    });
    public final BookInfo bookInfo = new BookInfo();
    public final List<View> pageViews = new ArrayList<>();
    public boolean reverseOrder;
    public boolean catalogShowing;
    public ListView chapterListView;
    public CatalogView catalogView;
    public ChapterListAdapter catalogAdapter;
    public ChapterListAdapter chapterAdapter;
    public TextView sortTextView;
    public ImageView sortIconView;
    public Animation showAnimation;
    public Animation hideAnimation;
    public TabWidget tabLayout;
    public final DetailModel detailModel = new DetailModel();
    /** The bottom bar holding the book's buttons. */
    public LinearLayout buttonBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chapterListView = new ListView(this);
        catalogAdapter = new ChapterListAdapter(this, true);
        chapterAdapter = new ChapterListAdapter(this, false);
        ListView catalogList = new ListView(this);
        catalogList.setAdapter(catalogAdapter);
        catalogList.setOnItemClickListener(new DetailItemClickListener(this));
        catalogView = new CatalogView(this, catalogList);
        catalogView.setVisibility(View.GONE);
        webPage.addView(catalogView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        chapterListView.setAdapter(chapterAdapter);
        sortTextView = new TextView(this);
        sortIconView = new ImageView(this);
        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(200);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new DetailCloseAnimationListener(this));
        tabLayout = new TabWidget(this);
        buttonBar = new LinearLayout(this);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        webPage.addView(buttonBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bookInfo.gid = requestedGid(getIntent());
        if (!TextUtils.isEmpty(bookInfo.gid)) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new DetailLoadTask(this));
        }
    }

    /** The gid the page was asked for: in the post data ("data={...}") or the URL's query. */
    public static String requestedGid(Intent intent) {
        String postData = intent.getStringExtra("key_request_postdata");
        if (postData != null && postData.startsWith("data=")) {
            try {
                String gid = new JSONObject(postData.substring("data=".length())).optString("gid");
                if (!TextUtils.isEmpty(gid)) {
                    return gid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String url = intent.getStringExtra("key_request_url");
        return url == null ? null : Uri.parse(url).getQueryParameter("gid");
    }

    /** The book's buttons and its catalog, as the detail request answered. */
    public void showLoadResult(BookLoadResult result) {
        if (result == null || result.book == null) {
            return;
        }
        bookInfo.name = result.book.title;
        new ShowBookRunnable((NovelDetailPresenter) jsInterface.delegate, result.book).run();
        catalogAdapter.entries.clear();
        chapterAdapter.entries.clear();
        for (ChapterItem chapter : result.chapters) {
            catalogAdapter.entries.add(new Entry(chapter));
            chapterAdapter.entries.add(new Entry(chapter));
        }
        catalogAdapter.notifyDataSetChanged();
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the book's buttons (add to shelf, remove ads or listen, start read and its exit-top
     * variant) in the bottom bar, each with its listener.
     */
    public void showBookShelfItem(final BookShelfItem item) {
        buttonBar.removeAllViews();
        if (item.readAction != null) {
            detailModel.detailData = new DetailData(item.readAction.bookName);
        }
        final NovelBookDetailAddToShelfViewLarge shelfView = new NovelBookDetailAddToShelfViewLarge(this);
        // Once added, the button leads to the shelf.
        shelfView.listener = new BookDetailShelfListener(new DetailShelfAddListener() {
            @Override
            public void onShelfAdded() {
                item.readAction.inShelf = true;
                item.onShelf = true;
            }
        });
        NovelBookDetailRemoveAdViewSmall removeAdView = new NovelBookDetailRemoveAdViewSmall(this);
        removeAdView.listener = new RemoveAdListener();
        NovelBookDetailStartReadViewLarge startReadView = new NovelBookDetailStartReadViewLarge(this);
        startReadView.listener = new StartReadListener();
        NovelBookDetailStartReadViewLargeExitTop startReadExitView = new NovelBookDetailStartReadViewLargeExitTop(this);
        startReadExitView.listener = new StartReadExitTopListener();
        View[] buttons = {shelfView, removeAdView, startReadView, startReadExitView};
        for (View button : buttons) {
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        shelfView.bindData(item);
        removeAdView.bindData(item);
        startReadView.bindData(item);
        startReadExitView.bindData(item);
    }

    /**
     * A pay went through: keeps the auto-buy choice and reloads the page so it shows the bought
     * state.
     */
    public void showPayResult(BookInfo payInfo, boolean autoBuy) {
        AutoBuySettings.setAutoBuyStatus(autoBuy);
        if (webPage != null) {
            webPage.getWebView().reload();
        }
    }

    /**
     * Opens the catalog panel over the page; a tap on a chapter opens the reader there.
     */
    public void showCatalog() {
        catalogShowing = true;
        catalogView.setVisibility(View.VISIBLE);
        showAnimation.setAnimationListener(new DetailAnimationListener(this));
        catalogView.startAnimation(showAnimation);
    }

    public static TabWidget getTabLayout(DiscoveryNovelDetailActivity activity) {
        return activity.tabLayout;
    }

    public static DetailModel getDetailModel(DiscoveryNovelDetailActivity activity) {
        return activity.detailModel;
    }

    public static String detailUrl(String gid) {
        return resolveUrl("/boxnovel/detail?gid=" + gid);
    }

    /**
     * The status bar is dimmed while the catalog panel is open.
     */
    public void refreshStatusBar() {
        getWindow().setStatusBarColor(catalogShowing ? Color.BLACK : Color.TRANSPARENT);
    }

    public static CatalogView getCatalogView(DiscoveryNovelDetailActivity activity) {
        return activity.catalogView;
    }

    public static ChapterListAdapter getCatalogAdapter(DiscoveryNovelDetailActivity activity) {
        return activity.catalogAdapter;
    }

    public static ChapterListAdapter getChapterAdapter(DiscoveryNovelDetailActivity activity) {
        return activity.chapterAdapter;
    }

    public static void handleIntent(DiscoveryNovelDetailActivity activity, Intent intent) {
        activity.loadFromIntent(intent);
    }

    /**
     * The action button reloads the page.
     */
    public static void handleActionClick(DiscoveryNovelDetailActivity activity) {
        if (activity.webPage != null) {
            activity.webPage.getWebView().reload();
        }
    }

    /**
     * Shows the detail of another book in this page.
     */
    public static void loadBookDetail(DiscoveryNovelDetailActivity activity, String bookId, boolean refresh,
                                      boolean clearHistory, String from) {
        if (activity == null || TextUtils.isEmpty(bookId) || activity.webPage == null) {
            return;
        }
        activity.bookInfo.gid = bookId;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DetailLoadTask(activity));
        load(activity.webPage.getWebView(), detailUrl(bookId), "get", null);
        if (clearHistory) {
            activity.webPage.getWebView().clearHistory();
        }
    }

    public static Context getActivityContext(DiscoveryNovelDetailActivity activity) {
        return activity;
    }

    public static BookInfo getBookInfo(DiscoveryNovelDetailActivity activity) {
        return activity.bookInfo;
    }

    public static Handler getHandler(DiscoveryNovelDetailActivity activity) {
        return activity.handler;
    }

    public static LightBrowserWebView getWebContainer(DiscoveryNovelDetailActivity activity) {
        return activity.webPage;
    }

    public static List<View> getPageViews(DiscoveryNovelDetailActivity activity) {
        return activity.pageViews;
    }

    public static ListView getChapterListView(DiscoveryNovelDetailActivity activity) {
        return activity.chapterListView;
    }

    public static TextView getSortTextView(DiscoveryNovelDetailActivity activity) {
        return activity.sortTextView;
    }

    public static ImageView getSortIconView(DiscoveryNovelDetailActivity activity) {
        return activity.sortIconView;
    }

    public static Animation getHideAnimation(DiscoveryNovelDetailActivity activity) {
        return activity.hideAnimation;
    }

    public static boolean isReverseOrder(DiscoveryNovelDetailActivity activity) {
        return activity.reverseOrder;
    }

    public static void setReverseOrder(DiscoveryNovelDetailActivity activity, boolean reverse) {
        activity.reverseOrder = reverse;
    }

    public static void setCatalogShowing(DiscoveryNovelDetailActivity activity, boolean showing) {
        activity.catalogShowing = showing;
    }

    public static String getNormalOrderText(DiscoveryNovelDetailActivity activity) {
        return "正序";
    }

    public static String getReverseOrderText(DiscoveryNovelDetailActivity activity) {
        return "倒序";
    }
}
