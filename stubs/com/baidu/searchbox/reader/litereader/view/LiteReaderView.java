// Stand-in for the lite reader's main view (com.baidu.searchbox.reader.litereader.view.LiteReaderView,
// from the reader AAR): a vertical list of the pages of the loaded chapters, with the chapter title,
// an ad strip, a tip line and a loading layer over it. It loads chapters through the text engine
// and keeps the touch, scroll and load state its listeners read and write through the static
// accessors below.
package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.book.ChapterInfo;
import app.ixletia.listener.AddListDataRunnable;
import app.reader.controller.ReaderController;
import app.reader2.LoadState;
import app.session.ReaderContext;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.render.ChapterPagesCallback;
import app.render.TextRenderEngine;
import data.LayoutState;
import io.PageInfo;
import model.BookModel;
import session.SessionState;
import io.PageState;
import io.TextPage;
import novel.lite.page.view.list.adapter.ItemChange;
import novel.lite.page.view.list.adapter.LiteReaderRcvAdapter;
import novel.lite.page.view.list.adapter.ScrollEdgeListener;
import reader.adapter.LoadMoreState;
import widget.ErrorView;

public class LiteReaderView extends FrameLayout {

    public interface ActivityCallback {
    }

    public interface ActivityListener {
    }

    public interface ReaderCallback {
    }

    public interface ReaderListener {
    }

    public interface OnChapterLoadListener {
        void onError(int code, String msg);

        void onSuccess(int from, int to);
    }

    /** Told when the loading layer was hidden. */
    public interface LoadingListener {
        void a();
    }

    /** The page list: a ListView that reports its scroll state and scrolls by pixels. */
    public static class PageListView extends ListView {
        public int scrollState;

        public PageListView(Context context) {
            super(context);
        }

        public int getScrollState() {
            return scrollState;
        }

        public void scrollByOffset(int dx, int dy) {
            scrollListBy(dy);
        }
    }

    /** Follows the list's scrolling and keeps the row the reader stands at. */
    public class PageScrollListener implements AbsListView.OnScrollListener {
        public boolean ignoreScroll;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            recyclerView.scrollState = scrollState;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (ignoreScroll) {
                ignoreScroll = false;
                return;
            }
            PageInfo item = adapter.findCurrentItem(view);
            if (item != null) {
                setCurrentItem(LiteReaderView.this, item);
            }
        }
    }

    /** Shows and removes the loading rows above and below the chapters. */
    public class ItemChanger {
        public void a(ItemChange change) {
            adapter.updateHeaderState(change == ItemChange.remove ? LoadMoreState.remove : LoadMoreState.loading);
        }

        public void b(ItemChange change) {
            adapter.updateFooterState(change == ItemChange.remove ? LoadMoreState.remove : LoadMoreState.loading);
        }
    }

    /** The chapter title strip. */
    public static class TitleBar extends TextView {
        public int scrollState;

        public TitleBar(Context context) {
            super(context);
        }

        public void setScrollState(int state) {
            scrollState = state;
        }
    }

    /** The recommended books shown at the end of the list. */
    public static class RecommendAdapter {
        public final java.util.ArrayList<String> books = new java.util.ArrayList<>();
        public boolean expanded;
        public int selected = -1;

        public void a() {
            books.clear();
        }

        public void b() {
            selected = -1;
        }

        public void c() {
            expanded = false;
        }
    }

    /** The measured height of the page list. */
    public static class Height {
        public int a;
    }

    public final PageListView recyclerView;
    public final LiteReaderRcvAdapter adapter;
    public final PageScrollListener scrollListener = new PageScrollListener();
    public final TitleBar chapterTitleView;
    public final LinearLayout adContainer;
    public final TextView adTextView;
    public final ImageView adImageView;
    public final TextView tipView;
    public final RelativeLayout loadingLayout;
    public final ItemChanger itemChanger = new ItemChanger();
    public final RecommendAdapter recommendAdapter = new RecommendAdapter();
    public final Height height = new Height();
    public ScrollEdgeListener B;
    public LoadingListener loadingListener;
    public LayoutState layoutState;
    public ErrorView errorView;
    public Object loadingOverlay;
    public PageInfo currentItem;
    public PageInfo flipPageItem;
    public boolean flipMode;
    public boolean nightMode;
    public boolean voicePlaying;
    public boolean loadingNext;
    public boolean loadingPrevious;
    public boolean loadingChapter;
    public boolean footerShown;
    public boolean headerWanted;
    public String novelId;
    /** The chapters whose text this view asked the reader for. */
    public final java.util.Set<Integer> requestedChapters = new java.util.HashSet<>();
    public int touchAction = -1;
    public int lastTouchAction = -1;
    public int moveCount;
    public float downX;
    public float downY;
    public float distanceX;
    public float distanceY;

    public LiteReaderView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        chapterTitleView = new TitleBar(context);
        column.addView(chapterTitleView);
        recyclerView = new PageListView(context);
        adapter = new LiteReaderRcvAdapter(context);
        adapter.readerView = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);
        column.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        adContainer = new LinearLayout(context);
        adImageView = new ImageView(context);
        adTextView = new TextView(context);
        adContainer.addView(adImageView);
        adContainer.addView(adTextView);
        column.addView(adContainer);
        tipView = new TextView(context);
        column.addView(tipView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingLayout = new RelativeLayout(context);
        loadingLayout.setId(R.id.layoutLoadingContainer);
        loadingLayout.setVisibility(View.GONE);
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- views ----

    public static PageListView getRecyclerView(LiteReaderView v) {
        return v.recyclerView;
    }

    public static PageListView Z0(LiteReaderView v) {
        return v.recyclerView;
    }

    public static LiteReaderRcvAdapter getAdapter(LiteReaderView v) {
        return v.adapter;
    }

    public static LiteReaderRcvAdapter getPageAdapter(LiteReaderView v) {
        return v.adapter;
    }

    public static PageScrollListener getScrollListener(LiteReaderView v) {
        return v.scrollListener;
    }

    public static TitleBar getChapterTitleView(LiteReaderView v) {
        return v.chapterTitleView;
    }

    public static TitleBar getTitleBar(LiteReaderView v) {
        return v.chapterTitleView;
    }

    public static TextView getAdTextView(LiteReaderView v) {
        return v.adTextView;
    }

    public static View getAdContainer(LiteReaderView v) {
        return v.adContainer;
    }

    public static View getAdImageView(LiteReaderView v) {
        return v.adImageView;
    }

    public static TextView getTipView(LiteReaderView v) {
        return v.tipView;
    }

    public static View getLoadingLayout(LiteReaderView v) {
        return v.loadingLayout;
    }

    public static LoadingListener h1(LiteReaderView v) {
        return v.loadingListener;
    }

    /** The loading overlay the view shows over its loading layout, of the type the caller keeps. */
    @SuppressWarnings("unchecked")
    public static <T> T getLoadingOverlay(LiteReaderView v) {
        return (T) v.loadingOverlay;
    }

    public static void setLoadingOverlay(LiteReaderView v, Object overlay) {
        v.loadingOverlay = overlay;
    }

    public static ErrorView getErrorView(LiteReaderView v) {
        return v.errorView;
    }

    public static void setErrorView(LiteReaderView v, ErrorView errorView) {
        v.errorView = errorView;
    }

    public static ItemChanger T(LiteReaderView v) {
        return v.itemChanger;
    }

    public RecommendAdapter getIxleTiaRecAdapter() {
        return recommendAdapter;
    }

    public static LiteReaderActivity getReaderActivity(LiteReaderView v) {
        Context context = v.getContext();
        return context instanceof LiteReaderActivity ? (LiteReaderActivity) context : null;
    }

    public static boolean isNightMode(LiteReaderView v) {
        return v.nightMode;
    }

    public static boolean isFlipMode(LiteReaderView v) {
        return v.flipMode;
    }

    // ---- pages ----

    public static PageInfo getCurrentItem(LiteReaderView v) {
        return v.currentItem;
    }

    public static PageInfo getCurrentPage(LiteReaderView v) {
        return v.currentItem;
    }

    public static PageInfo getFlipPageItem(LiteReaderView v) {
        return v.flipPageItem;
    }

    public static void setCurrentItem(LiteReaderView v, PageInfo item) {
        v.currentItem = item;
        v.adapter.currentItem = item;
        if (v.flipMode) {
            v.flipPageItem = item;
        }
    }

    public int getCurrentTextPageChapterIndex() {
        return currentItem != null ? currentItem.chapterIndex : -1;
    }

    /** Shows the list row at index. */
    public static void showPage(LiteReaderView v, int index) {
        if (index < 0 || index >= v.adapter.getItemCount()) {
            return;
        }
        v.recyclerView.setSelection(index);
        setCurrentItem(v, v.adapter.items.get(index));
    }

    /** Shows the given page of the given chapter, if it is in the list. */
    public static void jumpToPage(LiteReaderView v, int chapterIndex, int pageIndex) {
        for (int i = 0; i < v.adapter.items.size(); i++) {
            PageInfo item = v.adapter.items.get(i);
            if (item.chapterIndex == chapterIndex && item.pageIndex == pageIndex && item.type == PageState.Ready) {
                showPage(v, i);
                return;
            }
        }
    }

    /** Moves to a page of the chapter the reader stands in. */
    public void moveToPage(int pageIndex, int mode, Object from, Object callback) {
        jumpToPage(this, getCurrentTextPageChapterIndex(), pageIndex);
    }

    /** Scrolls to list row pageIndex, offset pixels into it. */
    public void x(int pageIndex, int offset) {
        if (pageIndex >= 0 && pageIndex < adapter.getItemCount()) {
            recyclerView.setSelectionFromTop(pageIndex, -offset);
            setCurrentItem(this, adapter.items.get(pageIndex));
        }
    }

    /** Jumps to the chapter the menu's progress bar points at. */
    public void E(int progress, String position, int source, int type, Object extra, int mode) {
        jumpToChapter(Math.max(0, progress));
    }

    public static int getScrollOffset(LiteReaderView v) {
        View first = v.recyclerView.getChildAt(0);
        return first == null ? 0 : -first.getTop();
    }

    public static void refreshFlipPage(LiteReaderView v) {
        v.adapter.notifyDataSetChanged();
    }

    public static void refreshScrollPage(LiteReaderView v) {
        v.adapter.notifyDataSetChanged();
    }

    public void n0() {
        adapter.notifyDataSetChanged();
    }

    // ---- chapter loading ----

    /** Lays the chapter out through the text engine; the pages reach the list, then callback, on the main thread. */
    public static void loadChapter(final LiteReaderView v, final int chapterIndex, final ChapterPagesCallback callback,
                                   final int type, final Object extra) {
        v.loadingChapter = true;
        final Handler main = new Handler(Looper.getMainLooper());
        // the chapter's text comes through the reader that opened the book; paging waits until it is in
        BookModel model = ReaderContext.getInstance().bookModel;
        if (model != null && !model.failed && model.getTextModel(chapterIndex) == null
                && model.getLoadState(chapterIndex).ordinal() <= LoadState.READY.ordinal()) {
            ReaderController reader = SessionState.current instanceof ReaderController ? (ReaderController) SessionState.current : null;
            // the chapter the reader opened at it loads itself; any other is asked of it once
            if (model.chapterList != null && reader != null && reader.pageView != null
                    && reader.pageView.state.chapterIndex != chapterIndex && v.requestedChapters.add(chapterIndex)) {
                reader.loadChapter(chapterIndex);
            }
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadChapter(v, chapterIndex, callback, type, extra);
                }
            }, 100L);
            return;
        }
        TextRenderEngine.getInstance().loadChapterPages(TextPageView.createPageConfig(new Canvas(), v.getContext()),
                chapterIndex, new ChapterPagesCallback() {
                    @Override
                    public void onSuccess(final List<TextPage> pageList) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                v.loadingChapter = false;
                                // the app's list insert: the first chapter put in loads the chapters beside it
                                List<PageInfo> rows = v.adapter.toRows(pageList);
                                if (!rows.isEmpty()) {
                                    v.adapter.removeChapter(chapterIndex);
                                    new AddListDataRunnable(v.adapter, rows).run();
                                }
                                v.hideLoadingView();
                                if (callback != null) {
                                    callback.onSuccess(pageList);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                v.loadingChapter = false;
                                v.hideLoadingView();
                                addStatePage(v, chapterIndex, PageState.Failed_Data);
                                if (callback != null) {
                                    callback.onError(msg);
                                }
                            }
                        });
                    }
                });
    }

    public void reloadChapter(int chapterIndex) {
        showLoadingView();
        loadChapter(this, chapterIndex, null, 0, null);
    }

    /** Starts over at the first page of the chapter. */
    public void jumpToChapter(final int chapterIndex) {
        adapter.setPages(null);
        showLoadingView();
        loadChapter(this, chapterIndex, new ChapterPagesCallback() {
            @Override
            public void onSuccess(List<TextPage> pageList) {
                jumpToPage(LiteReaderView.this, chapterIndex, 0);
            }

            @Override
            public void onError(String msg) {
            }
        }, 0, null);
    }

    public void loadNextChapter(int chapterIndex) {
        if (loadingNext) {
            return;
        }
        loadingNext = true;
        adapter.updateFooterState(LoadMoreState.loading);
        loadChapter(this, chapterIndex, new ChapterPagesCallback() {
            @Override
            public void onSuccess(List<TextPage> pageList) {
                loadingNext = false;
                adapter.updateFooterState(LoadMoreState.remove);
            }

            @Override
            public void onError(String msg) {
                loadingNext = false;
                adapter.updateFooterState(LoadMoreState.error);
            }
        }, 1, null);
    }

    public void loadPreviousChapter(int chapterIndex) {
        if (loadingPrevious) {
            return;
        }
        loadingPrevious = true;
        adapter.updateHeaderState(LoadMoreState.loading);
        loadChapter(this, chapterIndex, new ChapterPagesCallback() {
            @Override
            public void onSuccess(List<TextPage> pageList) {
                loadingPrevious = false;
                adapter.updateHeaderState(LoadMoreState.remove);
            }

            @Override
            public void onError(String msg) {
                loadingPrevious = false;
                adapter.updateHeaderState(LoadMoreState.error);
            }
        }, 2, null);
    }

    public static void setLoadingNext(LiteReaderView v, boolean loading) {
        v.loadingNext = loading;
    }

    public static void setLoadingPrevious(LiteReaderView v, boolean loading) {
        v.loadingPrevious = loading;
    }

    public static void showLoadError(LiteReaderView v, int chapterIndex) {
        v.adapter.updateFooterState(LoadMoreState.error);
    }

    public static void retryLoad(LiteReaderView v) {
        if (v.errorView != null) {
            v.errorView.setVisibility(View.GONE);
        }
        v.reloadChapter(v.currentItem != null ? v.currentItem.chapterIndex : 0);
    }

    /** A chapter given as text: the chapter the reader shows next. */
    public static ChapterInfo p(LiteReaderView v, int chapterIndex, String content) {
        ChapterInfo info = new ChapterInfo(String.valueOf(chapterIndex), null, content, (String) null);
        info.chapterIndex = chapterIndex;
        info.index = chapterIndex;
        return info;
    }

    public static void g0(LiteReaderView v, ChapterInfo info) {
        v.reloadChapter(info.chapterIndex);
    }

    public static void prepareLayout(LiteReaderView v) {
        v.requestLayout();
    }

    /** The chapter's pages were put in the list. */
    public void I0(int chapterIndex) {
        loadingChapter = false;
        hideLoadingView();
    }

    public void e0() {
        hideLoadingView();
    }

    public static void c(LiteReaderView v) {
        v.loadingChapter = false;
    }

    /** The site gave no text for the chapter. */
    public static void p0(LiteReaderView v, int chapterIndex) {
        addStatePage(v, chapterIndex, PageState.Failed_Data);
    }

    /** The book was taken off the site. */
    public static void u0(LiteReaderView v, int chapterIndex) {
        addStatePage(v, chapterIndex, PageState.UNSHELVE);
    }

    public static void F(LiteReaderView v, int errorCode, int chapterIndex) {
        addStatePage(v, chapterIndex, errorCode == 3 ? PageState.Failed_Login
                : errorCode == 4 ? PageState.Failed_Pay : PageState.Failed_Data);
    }

    private static void addStatePage(LiteReaderView v, int chapterIndex, PageState state) {
        v.adapter.removeChapter(chapterIndex);
        PageInfo page = new PageInfo();
        page.chapterIndex = chapterIndex;
        page.type = state;
        v.adapter.items.add(v.adapter.getInsertPosition(page), page);
        v.adapter.notifyDataSetChanged();
    }

    /** The page the loading layer covers: the view itself. */
    public static LiteReaderView getReaderPage(LiteReaderView v) {
        return v;
    }

    /** Loading took too long: the layer is taken down and the chapter counts as no longer loading. */
    public void onLoadingTimeout() {
        loadingChapter = false;
        hideLoadingView();
    }

    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setVoicePlaying(boolean playing) {
        voicePlaying = playing;
    }

    public static void onAdClick(LiteReaderView v, String url, int position) {
        ReaderHost host = ReaderManager.getInstance(v.getContext()).host;
        if (host != null && url != null) {
            host.handleUrl(url);
        }
    }

    /** Hides the reader's menu. */
    public static void m1(LiteReaderView v) {
        LiteReaderActivity activity = getReaderActivity(v);
        if (activity != null) {
            activity.menuShowing = false;
        }
    }

    // ---- loading rows ----

    public static boolean y0(LiteReaderView v) {
        return v.footerShown;
    }

    public static void P(LiteReaderView v, boolean shown) {
        v.footerShown = shown;
    }

    public static void j0(LiteReaderView v, boolean wanted) {
        v.headerWanted = wanted;
    }

    public static boolean K0(LiteReaderView v) {
        return v.adapter.items.contains(v.adapter.topItem);
    }

    // ---- touch ----

    public static LayoutState getLayoutState(LiteReaderView v) {
        return v.layoutState;
    }

    public static void setLayoutState(LiteReaderView v, LayoutState state) {
        v.layoutState = state;
    }

    public static Height p1(LiteReaderView v) {
        return v.height;
    }

    public static void setTouchAction(LiteReaderView v, int action) {
        v.touchAction = action;
    }

    public static int getTouchAction(LiteReaderView v) {
        return v.touchAction;
    }

    public static void setLastTouchAction(LiteReaderView v, int action) {
        v.lastTouchAction = action;
    }

    public static void setDownX(LiteReaderView v, float x) {
        v.downX = x;
    }

    public static void setDownY(LiteReaderView v, float y) {
        v.downY = y;
    }

    public static float getDownX(LiteReaderView v) {
        return v.downX;
    }

    public static float getDownY(LiteReaderView v) {
        return v.downY;
    }

    public static void setDistanceX(LiteReaderView v, float d) {
        v.distanceX = d;
    }

    public static void setDistanceY(LiteReaderView v, float d) {
        v.distanceY = d;
    }

    public static float getDistanceX(LiteReaderView v) {
        return v.distanceX;
    }

    public static float getDistanceY(LiteReaderView v) {
        return v.distanceY;
    }

    public static void increaseMoveCount(LiteReaderView v) {
        v.moveCount++;
    }

    public static void setMoveCount(LiteReaderView v, int count) {
        v.moveCount = count;
    }

    public static int getMoveCount(LiteReaderView v) {
        return v.moveCount;
    }

    /** A tap: the top third scrolls back a screen, the bottom third on a screen, the middle shows or hides the menu. */
    public static void handleClick(LiteReaderView v, int listHeight, MotionEvent event) {
        float y = event.getY();
        if (y < listHeight / 3f) {
            v.recyclerView.scrollListBy(-listHeight);
        } else if (y > listHeight * 2 / 3f) {
            v.recyclerView.scrollListBy(listHeight);
        } else {
            LiteReaderActivity activity = getReaderActivity(v);
            if (activity != null) {
                activity.menuShowing = !activity.menuShowing;
            }
        }
    }

    public static void G(LiteReaderView v, int listHeight, MotionEvent event) {
        handleClick(v, listHeight, event);
    }
}
