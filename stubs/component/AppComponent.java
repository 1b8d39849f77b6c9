// Stand-in for the maker's web-container framework (served only as an AAR): the container of a light
// browser page. It shows an action bar and a LightBrowserView in the host activity, loads the page
// url, and follows the activity's lifecycle, keys and finish.
package component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.ui.BdActionBar;

import lifecycle.LifecycleComponent;
import runtime.AppContext;
import webcontainer.FinishAction;
import webcontainer.PresenterHolder;

public class AppComponent implements BrowserComponent, LifecycleComponent {
    public static final boolean DEBUG = AppContext.DEBUG;

    public final PresenterHolder holder;
    public String url;
    public LightBrowserView mTitleLite;
    public BdActionBar actionBar;
    public boolean touchIntercepted;
    public boolean paused;

    public AppComponent(PresenterHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    public boolean isTouchIntercepted() {
        return touchIntercepted;
    }

    public void setBrowserView(LightBrowserView view) {
        this.mTitleLite = view;
    }

    public boolean isBrowserReady() {
        return mTitleLite != null;
    }

    public WebView webView() {
        return mTitleLite != null ? mTitleLite.getLightBrowserWebView().getWebView() : null;
    }

    @Override
    public void onActivityCreate() {
        Activity activity = holder.navigationCallback.getHostActivity();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (holder.viewCallback.shouldShowActionBar()) {
            actionBar = new BdActionBar(activity);
            String title = holder.viewCallback.getPageTitle();
            if (title != null) {
                actionBar.titleView.setText(title);
            }
            root.addView(actionBar);
        }
        if (mTitleLite == null) {
            mTitleLite = new LightBrowserView(activity);
        }
        root.addView(mTitleLite, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        activity.setContentView(root);
        if (url != null) {
            webView().loadUrl(url);
        }
    }

    public void handleNewIntent(Intent intent) {
        String newUrl = intent != null ? intent.getStringExtra("bdsb_light_start_url") : null;
        if (newUrl != null && isBrowserReady()) {
            url = newUrl;
            webView().loadUrl(newUrl);
        }
    }

    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onBonusStateChanged(boolean isBonus) {
    }

    /** Back goes back in the page's history while there is one. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView() != null && webView().canGoBack()) {
            webView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public BdActionBar getBdActionBar() {
        return actionBar;
    }

    @Override
    public void requestFinish(FinishAction action) {
        action.run();
    }

    public void onActivityResume() {
        paused = false;
        if (webView() != null) {
            webView().onResume();
        }
    }

    public void onActivityPause() {
        paused = true;
        if (webView() != null) {
            webView().onPause();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (webView() != null) {
            webView().destroy();
        }
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] results) {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
        if (webView() != null) {
            webView().freeMemory();
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostBack() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && webView() != null) {
            webView().restoreState(savedInstanceState);
        }
    }
}
