/*
 * A web tab whose URL and title come from a TabData entry, with extra behavior for entries whose
 * flag is "2". For those entries, createView wraps the browser in a pull-down refresh container,
 * and onTabSelected refreshes automatically when more than 30 minutes have passed since the
 * previous selection. A pull-down refresh checks the network, then either reloads the bridge's URL
 * or reloads the tab and schedules a follow-up task; applyRefreshTip finishes the header
 * afterwards. The resumed and needsRefresh flags coordinate onResume and onTabSelected so the
 * pending page is not shown twice for one resume.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.fragment.NovelWebTabPullToRefreshView;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.example.novelaarmerge.R;

import webtab.AutoRefreshTask;
import webtab.PageUpdateTask;
import webtab.PullRefreshCallback;
import webtab.RefreshWebPageTask;

import app.novel.tab.TabData;

import net.NetworkUtils;

import app.novel.offline.NovelUtility;

import session.ReaderSessions;

import scheduler.TaskScheduler;

import novel.shelf.NovelStatUtils;

import app.ui.util.CommonUtils;

import app.ui.util.ScreenUtils;

import app.ui.util.ToastUtils;

public class NovelCommonWebTab extends NovelWebTab {
    /**
     * May be null when built with the single-argument constructor; then the title and URL are null
     * and the tab never counts as the auto-refresh type.
     */
    public TabData tabInfo;
    /**
     * Context given at construction, used for the pull view, toast and tip text; unlike NovelTab's
     * mContext, attachActivity never replaces it.
     */
    public Context context3;
    /**
     * Only created by wrapWithPullToRefresh, so it stays null for tabs whose flag is not "2"; the
     * other methods null-check it.
     */
    public NovelWebTabPullToRefreshView pullRefreshView;

    //上次选中时间
    public long lastSelectTime = 0L;
    /**
     * True between onResume and onPause; onTabSelected only shows the pending page while this is
     * true.
     */
    public boolean resumed;
    /**
     * Set when onResume runs on an already selected tab, which has just shown the pending page;
     * the next onTabSelected then skips its own showPendingPage call (unless the flag is "2") and
     * clears this flag.
     */
    public boolean needsRefresh;


    public NovelCommonWebTab(Context context, TabData tabInfo) {
        super(context);
        this.context3 = context;
        this.tabInfo = tabInfo;
    }

    public NovelCommonWebTab(Context context) {
        super(context);
        this.context3 = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        resumed = true;
        if (selected) {
            needsRefresh = true;
            showPendingPage();
        }
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();

    }

    @Override
    public String getTabTitle() {
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.category)) {
            String category = tabInfo.category;
            // The category fills both the first and the third field of the page JSON.
            return NovelUtility.buildPageJson(category, "", category);
        }
        return null;
    }

    @Override
    public String getTabUrl() {
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.extra)) {
            // tabInfo.extra is treated as the page address: it goes through the reader session URL
            // first, then through NovelHomeActivity's tab URL builder.
            return NovelHomeActivity.buildTabUrl(ReaderSessions.getSessionUrl(tabInfo.extra));
        }
        return null;
    }

    /**
     * Prefers the URL the bridge currently reports, reloaded through loadUrlDelayed and its 300 ms
     * post; without one it falls back to reload() of the stored tab URL and posts a
     * RefreshWebPageTask through TaskScheduler.
     */
    public static void reloadPage(NovelCommonWebTab novelCommonWebTab) {
        if (novelCommonWebTab.bridge != null && !TextUtils.isEmpty(novelCommonWebTab.bridge.getUrl())) {
            novelCommonWebTab.loadUrlDelayed(novelCommonWebTab.bridge.getUrl(), "");
        } else {
            novelCommonWebTab.reload();
            TaskScheduler.postTask(new RefreshWebPageTask(novelCommonWebTab), "RefreshWebPage", 1, 500L);
        }
    }

    public static Context contextOf(NovelCommonWebTab tab) {
        return tab.context3;
    }

    public static NovelWebTabPullToRefreshView pullRefreshViewOf(NovelCommonWebTab tab) {
        return tab.pullRefreshView;
    }

    /**
     * Only called from createView for flag "2" tabs. Pull-up loading is turned off, so only
     * onPullDownToRefresh ever fires. content must be the NovelLightBrowserView returned by
     * NovelWebTab.createView, because it is cast to that type, and it must not already have a
     * parent, or Android's addView throws.
     */
    public final NovelWebTabPullToRefreshView wrapWithPullToRefresh(View content) {
        pullRefreshView = new NovelWebTabPullToRefreshView(context3);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pullRefreshView.setLayoutParams(params);
        pullRefreshView.setPullLoadEnabled(false);
        pullRefreshView.setPullRefreshEnabled(true);
        pullRefreshView.setHeaderBackgroundResource(R.color.novel_color_ffffff);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                // Offline, a toast is built from the network-error string and the header is
                // finished as failed right away, so the refresh spinner does not keep running.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.makeText(context3, R.string.novel_common_net_error).setVisible(false);
                    updateRefreshState(NovelCommonWebTab.this, false);
                } else {
                    reloadPage(NovelCommonWebTab.this);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<FrameLayout> refreshView) {

            }
        });

        final NovelLightBrowserView rootView = (NovelLightBrowserView) content;
        NovelLightBrowserWebViewWarpper webViewWarpper = rootView.getLightBrowserWebViewWarpper();
        if (webViewWarpper != null && pullRefreshView != null) {
            webViewWarpper.setRefreshCallback(new PullRefreshCallback(this));
        }
        pullRefreshView.getRefreshableView().addView(content);
        return pullRefreshView;
    }

    /**
     * Static entry point forwarding to applyRefreshTip; the pull listener calls it with false when
     * there is no network.
     */
    public static void updateRefreshState(NovelCommonWebTab tab, boolean succ) {
        tab.applyRefreshTip(succ);
    }

    /**
     * Ends the pull-down refresh with the success flag and the recommend refresh tip text, then
     * restyles the header's refresh_over_tip indicator with a background, a text color and a
     * right-hand drawable with 11 dp of drawable and arrow padding. Does nothing when the pull
     * view was never created.
     */
    public final void applyRefreshTip(boolean succ) {
        String message;
        message = context3.getResources().getString(R.string.novel_recommend_refresh_tip);
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete(succ, message);
            View headViewLayout = pullRefreshView.getHeaderLoadingLayout();
            if (headViewLayout != null) {
                HeaderRefreshIndicator refreshIndicator = (HeaderRefreshIndicator) headViewLayout.findViewById(R.id
                        .refresh_over_tip);
                if (refreshIndicator != null && getContext() != null) {
                    refreshIndicator.setBackground(getContext().getResources().getDrawable(R.drawable
                            .novel_feed_refresh_indicator_bg));
                    refreshIndicator.setTextColor(CommonUtils.getColorByResId(R.color
                            .feed_header_refresh_result_text_color));
                    Drawable rightDrawable = getContext().getResources()
                            .getDrawable(R.drawable.feed_header_refresh_result);
                    int drawablePadding = ScreenUtils.dpToPx(11.0F);
                    int arrowPadding = ScreenUtils.dpToPx(11.0F);
                    refreshIndicator.setIndicatorDrawable(rightDrawable, 0, drawablePadding, arrowPadding);
                }
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (DEBUG) {
            Log.d("NovelTab", NovelCommonWebTab.class.getSimpleName() + " onNightModeChanged ");
        }
        // Same background switch as NovelWebTab.onNightModeChanged, repeated here because this
        // override does not call super.
        if (browserWrapper != null && isNightMode && browserWrapper.getLightBrowser() != null) {
            browserWrapper.getLightBrowser().setBackgroundColor(0xFF191919);
        } else if (browserWrapper != null && !isNightMode && browserWrapper.getLightBrowser() != null) {
            browserWrapper.getLightBrowser().setBackgroundColor(0xFFFFFFFF);
        }

        if (pullRefreshView != null) {
            // The header and pull view keep the same white color resource in both modes; only the
            // browser background follows the mode.
            int bgColor = R.color.novel_color_ffffff;
            pullRefreshView.setHeaderBackgroundColor(bgColor);
            pullRefreshView.setBackgroundColor(CommonUtils.getColorByResId(bgColor));
        }
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();

        // Auto refresh is decided only for flag "2" tabs. The first selection only records the
        // time. Later selections refresh when more than 30 minutes (1,800,000 ms) have passed:
        // selections at minute 0 and minute 31 give 1,860,000 ms and refresh, while minute 20 does
        // not. The time is updated on every selection, so the gap is measured from the latest
        // selection, not the latest refresh.
        boolean autoRefresh = false;
        if (isAutoRefreshType()) {
            long currentTime = System.currentTimeMillis();
            long lastTime = lastSelectTime;
            //第一次
            if (lastTime == 0) {
                lastSelectTime = currentTime;
                autoRefresh = false;
            } else {
                lastSelectTime = currentTime;
                // 距上次选中超过30分钟时自动刷新
                if (currentTime - lastTime > 1000 * 60 * 30) {
                    autoRefresh = true;
                } else {
                    autoRefresh = false;
                }
            }
        }

        if (autoRefresh) {
            // Hands an AutoRefreshTask to NovelStatUtils with 100 ms and starts the header spinner
            // at once; pullRefreshView exists here because createView wrapped this flag "2" tab.
            NovelStatUtils.postDelayedOrRun(new AutoRefreshTask(this), 100L);
            if (pullRefreshView != null) {
                pullRefreshView.startRefreshing(true, 0L);
            }
        }

        // Flag "2" tabs show the pending page whenever resumed; other tabs skip it if onResume
        // already showed it. Example: onResume on a selected tab sets needsRefresh and shows the
        // page; if onTabSelected then runs, it skips the page and resets the flag, so the
        // selection after that shows it again.
        if (resumed && ((tabInfo != null ? "2".equals(tabInfo.flag) : false) || !needsRefresh)) {
            showPendingPage();
        }

        needsRefresh = false;
    }

    public boolean isAutoRefreshType() {
        return tabInfo != null ? "2".equals(tabInfo.flag) : false;
    }

    public void onPageUpdate(String url) {
        NovelStatUtils.postToMain(new PageUpdateTask(this));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Flag "2" tabs get the browser wrapped in the pull-to-refresh container, so the returned
        // view is not browserView itself; other tabs return browserView after it is handed to
        // NovelStatUtils.postViewTask.
        View contentView = super.createView(inflater, container, savedInstanceState);
        if (isAutoRefreshType()) {
            return wrapWithPullToRefresh(contentView);
        } else {
            NovelStatUtils.postViewTask(contentView);
            return contentView;
        }
    }
}
