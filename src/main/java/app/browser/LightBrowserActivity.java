package app.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import webcontainer.BrowserCallback;
import webcontainer.FinishAction;
import webcontainer.NavigationCallback;
import webcontainer.Payload;
import webcontainer.PresenterCallback;
import webcontainer.PresenterHolder;
import webcontainer.ViewCallback;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.HashMap;
import java.util.List;

import bridge.BridgeCallback;
import component.AppComponent;
import component.BrowserComponent;
import lifecycle.LifecycleComponent;
import menu.ActionBarWrapper;
import menu.Item;
import navigation.BackCallback;
import page.Page;
import util.StringUtils;

import novel.base.ui.activity.BaseActivity;

public class LightBrowserActivity extends BaseActivity implements BridgeCallback,
        PresenterCallback, BrowserCallback, NavigationCallback, ViewCallback {

    public PresenterHolder presenter = new PresenterHolder(this, this, this, this);

    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        boolean result = false;
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            result = actDelegate.isTouchIntercepted();
        }
        if (result == true) {
            return false;
        }
        BrowserComponent activity = presenter.appContext;
        if (activity != null) {
            return activity.handleTouchEvent(ev);
        }
        return result;
    }

    public void setPayload(Payload payload) {
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            if (payload == null) {
                actDelegate.setBrowserView(null);
            } else {
                actDelegate.setBrowserView(payload.browserView);
            }
        }
    }

    public void addJavascriptBridge(Object object, String name) {
        AppComponent container = getPresenter().appContext;
        if (container != null) {
            if (container.isBrowserReady()) {
                container.mTitleLite.getLightBrowserWebView().C().addJavascriptInterface(object, name);
                if (AppComponent.DEBUG) {
                    StringUtils.debugLog("invoke addJavascriptInterface : ", name, "BaseContainerPresenter");
                }
            }
        }
    }

    @Override
    public void onBonusStateChanged(boolean isBonus) {
        if (mBonusInfo) {
            dismissBonusInfo();
        }
        BrowserComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onBonusStateChanged(isBonus);
        }
    }

    public Payload wrapWebView() {
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            LightBrowserView webView = actDelegate.mTitleLite;
            if (webView != null) {
                return new Payload(webView);
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            BrowserComponent actDelegate = presenter.appContext;
            if (actDelegate != null) {
                actDelegate.onActivityDestroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean stop = false;
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            stop = actDelegate.onKeyDown(keyCode, event);
        }
        if (stop) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean stop = false;
        BrowserComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            stop = actDelegate.onKeyUp(keyCode, event);
        }
        if (stop) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onActivityPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] results) {
        if (requestCode == 101) {
            AppComponent actDelegate = presenter.appContext;
            if (actDelegate != null) {
                actDelegate.onPermissionsResult(requestCode, permissions, results);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public void onStop() {
        final LifecycleComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onHostPause();
        }
        super.onStop();
    }

    @Override
    public HashMap<String, String> buildItemParams(Item item) {
        return null;
    }


    @Override
    public void onPageProgressChanged(Page page, int newProgress, String url, String updateTimeStamp) {
    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public boolean onMenuItemClick(View v, Item item) {
        return false;
    }

    @Override
    public void onBrowserShown() {

    }

    @Override
    public void onBrowserHidden() {

    }

    public static void callSuperFinish(LightBrowserActivity activity) {
        activity.superFinish();
    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onRefreshClicked() {

    }

    public ActionBarWrapper getActionBarWrapper() {
        BrowserComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            BdActionBar actionBar = actDelegate.getBdActionBar();
            if (actionBar != null) {
                return new ActionBarWrapper(actionBar);
            }
        }
        return null;
    }

    @Override
    public boolean shouldShowActionBar() {
        return true;
    }

    public PresenterHolder getPresenter() {
        return presenter;
    }

    @Override
    public void finish() {
        PresenterHolder holder = presenter;
        BackCallback backCallback = new BackCallback(this);
        BrowserComponent actDelegate = holder.appContext;
        if (actDelegate != null) {
            actDelegate.requestFinish(new FinishAction(holder, backCallback));
        }
    }

    @Override
    public void onMenuShown() {

    }

    @Override
    public List<Item> getMenuItems() {
        return null;
    }

    @Override
    public void onPageError(Page page, int errorCode) {

    }

    @Override
    public boolean handleBack() {
        closePage();
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return null;
    }


    @Override
    public void onPageStarted(Page page, String url, Bitmap icon) {

    }

    @Override
    public void onMenuDismissed() {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onPageFinished(Page page, String url) {

    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LifecycleComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onHostBack();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onConfigurationChanged(newConfig);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isLaunchAllowed()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 32: SOFT_INPUT_ADJUST_PAN
            getWindow().setSoftInputMode(32);
            presenter.parseIntent(getIntent());
            setTransitionAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            if (Build.VERSION.SDK_INT == 26) {
                // API 26 takes a separate immersion setup path
                setImmersionEnabled(false);
                applyImmersion();
            } else {
                setupImmersion(true, this);
            }
        }
        super.onCreate(savedInstanceState);
        if (!isLaunchAllowed()) {
            finish();
            return;
        }
        BrowserComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onActivityCreate();
        }
    }


    @Override
    public void onLowMemory() {
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onLowMemory();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.handleNewIntent(intent);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LifecycleComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onRestoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleComponent actDelegate = presenter.appContext;
        if (actDelegate != null) {
            actDelegate.onHostBack();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onPageLoaded(Page page, String url, boolean isReceivedError) {
    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public boolean isToolbarHidden() {
        return false;
    }

    @Override
    public boolean shouldOverrideUrl(Page page, String str) {
        return false;
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public void onReceivedTitle(Page page, String title) {

    }

    @Override
    public boolean hasCustomMenu() {
        return false;
    }

    @Override
    public LinearLayout getToolbarContainer() {
        return null;
    }


    @Override
    public boolean supportsSwipeBack() {
        return true;
    }

    @Override
    public void onUrlVisited(Page page, String url) {

    }

    private void superFinish() {
        super.finish();
    }

}
