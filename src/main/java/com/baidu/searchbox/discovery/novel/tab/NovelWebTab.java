/*
 * A tab that hosts a web page in a light browser view, with the URL supplied by subclasses through
 * getTabUrl. createView builds and configures the browser, the error view, the JS bridge and the
 * page listener. Selection reattaches the web view, prepares the bridge and tells the page it is
 * visible; pause and unselect pause the bridge, clear browser state and tell the page it is
 * hidden. The shared TabManager singleton is also changed here: finished page loads add the tab,
 * selection removes tabs whose index is not 2, and destroy empties it and drops it for every tab.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import app.novel.detail.NovelDetailPresenter;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import webtab.LoadUrlTask;
import webtab.RetryClickListener;
import webtab.TabLongClickListener;
import webtab.TabManager;
import webtab.TabPageListener;

import lightbrowser.LightBrowser;
import lightbrowser.LightBrowserCore;

import webclient.BaseWebClient;
import webclient.ContextHelper;

import reader.ReaderCallback;

import net.NetworkUtils;

import app.novel.offline.NovelUtility;

import app.novel.reader.NovelStorage;

import novel.ui.NovelLogger;

import runtime.AppContext;

import theme.ThemeSettings;

import engine.WebEngine;

import app.ui.util.CommonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * tab 基础类
 */
public abstract class NovelWebTab extends NovelTab {
    /**
     * host context
     */
    public Context hostContext;

    /**
     * Key passed to the bridge. createView sets it to page JSON that wraps the title; initBridge
     * falls back to the bare title only when selection happens before any view was created.
     */
    public String tabKey;


    /**
     * 网页载入
     */
    public NovelLightBrowserWebViewWarpper browserWrapper;

    /**
     * front end view
     */
    public NovelLightBrowserView browserView;

    /**
     * 网页状态View 统一管理
     */
    public View stateContainer;

    /**
     * 页面监听
     */
    public ReaderCallback pageListener;

    /**
     * initBridge can create this before createView, with no browser; createView then rebinds it to
     * the new browser instead of replacing it.
     */
    public NovelDetailPresenter bridge;

    /**
     * Captured once from getTabUrl in createView. reload and TabWebClient use this copy, so a
     * changed getTabUrl result only takes effect after the view is created again.
     */
    public String url;


    public NovelWebTab(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostContext = getContext();
        ContextHelper.initAppContext(hostContext);
        url = getTabUrl();
        browserView = new NovelLightBrowserView(hostContext, 2);
        browserWrapper = browserView.getLightBrowserWebViewWarpper();
        stateContainer = browserView.getStateViewContainer();
        //移除滚动条
        LightBrowser light = browserWrapper.getLightBrowser();
        if (light != null) {
            if (light.webView != null) {
                light.webView.setVerticalScrollBarEnabled(false);
            }
            LightBrowserCore core = light.getCore();
            if (core != null) {
                // The same null check guards each of the three zoom settings, so a missing
                // settings holder skips them all without failing.
                if (core.settingsHolder != null && core.settingsHolder.settings != null) {
                    core.settingsHolder.settings.setSupportZoom(false);
                }
                if (core.settingsHolder != null && core.settingsHolder.settings != null) {
                    core.settingsHolder.settings.setDisplayZoomControls(false);
                }
                if (core.settingsHolder != null && core.settingsHolder.settings != null) {
                    core.settingsHolder.settings.setBuiltInZoomControls(false);
                }
            }
        }

        WebEngine.init();

        final NovelLightBrowserView rootView = browserView;
        NovelNetworkErrorView mNANetworkErrorView = new NovelNetworkErrorView(getContext());
        mNANetworkErrorView.setMode(ThemeSettings.isNightMode() ? 2 : 0);
        mNANetworkErrorView.setTextButtonClickListener(new RetryClickListener(this));
        rootView.setErrorView(mNANetworkErrorView);

        //初始化颜色
        if (NovelUtility.isExternalNightMode()) {
            browserWrapper.getLightBrowser().setBackgroundColor(0xFF191919);
        } else {
            browserWrapper.getLightBrowser().setBackgroundColor(0xFFFFFFFF);
        }
        rootView.setBackgroundResource(R.color.GC9);
        // Routes link navigation through TabWebClient; its constructor ignores the listener
        // argument, so null is passed.
        rootView.setExternalWebViewClient(new TabWebClient(null));
        if (bridge == null) {
            bridge = new NovelDetailPresenter(getContext(), browserWrapper.getLightBrowser());
        } else if (bridge.getWebView() == null) {
            //复用已有bridge时重新绑定webView
            bridge.setWebView(browserWrapper.getLightBrowser());
        }
        browserWrapper.getLightBrowser().addJsBridge(bridge, "Bdbox_android_novel");
        pageListener = new TabPageListener(this);
        AppContext.getInstance().bindBrowser(browserWrapper, pageListener, null);

        //屏蔽长按
        LightBrowser lightBrowser = browserWrapper.getLightBrowser();
        // Long press is blocked three ways: a custom listener, cancelling any press already in
        // progress, and turning long click off.
        TabLongClickListener longClickListener = new TabLongClickListener(this);
        if (lightBrowser.webView != null) {
            lightBrowser.webView.setOnLongClickListener(longClickListener);
        }
        if (browserWrapper.getLightBrowser().webView != null) {
            browserWrapper.getLightBrowser().webView.cancelLongPress();
        }
        if (browserWrapper.getLightBrowser().webView != null) {
            browserWrapper.getLightBrowser().webView.setLongClickable(false);
        }
        // Caching is on with LOAD_DEFAULT, so cached pages are used while they are valid and the
        // network is used otherwise.
        if (browserWrapper.getLightBrowser().getCore().settingsHolder != null) {
            browserWrapper.getLightBrowser().getCore().settingsHolder.setCacheEnabled(true);
        }
        if (browserWrapper.getLightBrowser().getCore().settingsHolder != null) {
            browserWrapper.getLightBrowser().getCore().settingsHolder.settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (tabKey == null) {
            tabKey = NovelUtility.buildPageJson("selected", "", getTabTitle());
        }
        return browserView;
    }


    /**
     * The browser's own page reload always runs first. If a view exists, being offline shows the
     * error state and stops; otherwise the state view is reset and the stored url is loaded, so
     * with a network both a page reload and a load of url happen.
     */
    public void reload() {
        if (browserWrapper != null) {
            browserWrapper.getLightBrowser().reloadPage();
        }

        if (browserView != null) {
            if (!NetworkUtils.isNetworkConnected()) {
                browserView.showState(3);
                return;

            }
            browserView.resetState();
            if (!TextUtils.isEmpty(url)) {
                browserView.loadUrl(url);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLogger.log("NovelWebTab", "WebPage onDestroy, hashCode= " + hashCode());
        // removeAllViews clears every child of the parent, not only browserView.
        if (browserView != null) {
            browserView.destroy();
            ViewParent parent = browserView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            browserView = null;
        }
        if (browserWrapper != null) {
            NovelStorage.clearBrowserState(browserWrapper.getLightBrowser());
            browserWrapper.destroy();
        }
        // The TabManager singleton is shared, so destroying any one tab clears the tab list and
        // the current tab for all tabs and drops the singleton.
        TabManager tabManager = TabManager.getInstance();
        tabManager.tabs.clear();
        tabManager.current = null;
        TabManager.instance = null;
        hostContext = null;
    }


    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onNightModeChanged ");
        }

        if (browserWrapper != null && isNightMode && browserWrapper.getLightBrowser() != null) {
            browserWrapper.getLightBrowser().setBackgroundColor(0xFF191919);
        } else if (browserWrapper != null && !isNightMode && browserWrapper.getLightBrowser() != null) {
            browserWrapper.getLightBrowser().setBackgroundColor(0xFFFFFFFF);
        }

    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLogger.log("NovelWebTab", "WebPage onTabSelected, hashCode= " + hashCode());


        // The tab at index 2 stays registered; any other tab leaves TabManager on selection and is
        // added back by TabWebClient.onPageFinished after its next finished load.
        if (getIndex() != 2) {
            List<NovelTab> tabList = TabManager.getInstance().tabs;
            boolean hasTab = tabList != null && tabList.contains(this);
            if (hasTab) {
                TabManager.getInstance().removeTab(this);
            }
        }

        // When CommonUtils.isEnabled is true, the web view and the state container are put back
        // under browserView if something detached them, so the tab shows content again.
        if (CommonUtils.isEnabled()) {
            //webView没有父View时重新添加
            if (browserWrapper != null && browserWrapper.getLightBrowser().webView.getParent() == null) {
                if (browserView != null) {
                    browserView.addView(browserWrapper.getLightBrowser().webView);
                    if (AppContext.debug) {
                        Log.i("java_bing", getClass().getSimpleName() + " onTabSelected");
                    }
                }
            }
            if (stateContainer != null && stateContainer.getParent() == null) {
                if (browserView != null) {
                    browserView.addView(stateContainer);
                }
            }
        }
        // initBridge runs first because notifyVisibility does nothing without a bridge that has a
        // visibility callback.
        initBridge();

        notifyVisibility(true);
    }

    @Override
    public void onTabRefresh() {
        reload();
    }

    /**
     * Does the same bridge and view cleanup as onTabUnSelected, but leaves selected and the page's
     * visibility unchanged.
     */
    @Override
    public void onPause() {
        NovelLogger.log("NovelWebTab", "WebPage onPause, hashCode= " + hashCode());
        pauseBridge();
        if (browserWrapper != null) {
            NovelStorage.clearBrowserState(browserWrapper.getLightBrowser());
        }
        NovelStorage.detachView(stateContainer);

    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        NovelLogger.log("NovelWebTab", "WebPage onTabUnSelected, hashCode= " + hashCode());
        pauseBridge();
        if (browserWrapper != null) {
            NovelStorage.clearBrowserState(browserWrapper.getLightBrowser());
        }
        NovelStorage.detachView(stateContainer);
        notifyVisibility(false);
    }

    /**
     * Returns without effect when the browser is missing or url is empty. Otherwise a LoadUrlTask
     * carrying url and from is posted on the web view with a 300 ms delay, and it is dropped if
     * there is no web view.
     */
    public void loadUrlDelayed(String url, String from) {
        if (browserWrapper == null || browserWrapper.getLightBrowser() == null || TextUtils.isEmpty(url)) {
            return;
        }

        LightBrowser light = browserWrapper.getLightBrowser();
        LoadUrlTask loadTask = new LoadUrlTask(this, url, from);
        if (null != light && null != light.webView) {
            light.webView.postDelayed(loadTask, 300L);
        }
    }

    /**
     * Calls the page's registered visibility function with a JSON argument: for a callback named
     * onVis and true, this evaluates javascript:onVis({"visible":true}). Nothing happens without a
     * bridge, a callback name or a browser; errors are printed, not thrown.
     */
    public final void notifyVisibility(boolean usageState) {
        if (bridge != null && !TextUtils.isEmpty(bridge.getVisibilityCallback()) && browserWrapper != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("visible", usageState);
                browserWrapper.evaluateJs("javascript:"
                        + bridge.getVisibilityCallback()
                        + "("
                        + data.toString()
                        + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //抽象方法
    abstract public String getTabTitle();

    //抽象方法
    abstract public String getTabUrl();

    /**
     * A pending URL from the bridge is loaded through loadUrlDelayed, marked "show"; when there is
     * none, the bridge is asked for pending data with an empty callback.
     */
    public void showPendingPage() {
        if (bridge == null) {
            return;
        }

        String pendUrl = bridge.getPendingUrl();
        if (!TextUtils.isEmpty(pendUrl)) {
            loadUrlDelayed(pendUrl, "show");
        } else {
            bridge.requestPending(new NovelDetailPresenter.PendingCallback() {});
        }
    }

    public void pauseBridge() {
        if (bridge != null) {
            bridge.pause();
        }
    }

    /**
     * Creates the bridge lazily, with a null browser if the view was not built yet, and sets the
     * tab key on every call.
     */
    public void initBridge() {
        if (bridge == null) {
            bridge = new NovelDetailPresenter(getContext(), browserWrapper != null ? browserWrapper.getLightBrowser() : null);
        }
        if (tabKey == null) {
            tabKey = getTabTitle();
        }
        bridge.setTabKey(tabKey);
    }

    //网页加载回调
    public class TabWebClient extends BaseWebClient {
        /**
         * The listener argument is not stored.
         */
        public TabWebClient(TabPageListener readerCallback) {

        }

        /**
         * Navigations to the tab's own host are loaded in the same WebView; other web links go to
         * the system browser and anything else is not loaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(LightBrowser view, String url) {
            Uri target = Uri.parse(url);
            String scheme = target.getScheme();
            boolean web = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
            String tabUrl = NovelWebTab.this.url;
            String tabHost = TextUtils.isEmpty(tabUrl) ? null : Uri.parse(tabUrl).getHost();
            if (!web || tabHost == null || !tabHost.equalsIgnoreCase(target.getHost())) {
                if (web && hostContext != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, target);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        hostContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            if (view.webView != null) {
                view.webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(LightBrowser view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(LightBrowser view, String url) {
            super.onPageFinished(view, url);
            NovelTab tab = NovelWebTab.this;
            TabManager.getInstance().addTab(tab);
        }
    }
}
