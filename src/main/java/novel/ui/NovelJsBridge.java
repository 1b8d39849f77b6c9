/*
 * JavaScript bridge for the novel web pages. Every method exposed with @JavascriptInterface
 * forwards to a delegate that implements the same interface. Most calls go through getDelegate,
 * which returns the delegate once it is set and otherwise requests a plugin load and yields null.
 * When the result is null, the call does nothing and returns a fixed default: false for booleans,
 * and null or an empty string for strings. The delegate field is the only shared state. Nothing in
 * this class assigns it, so it must be set elsewhere before any forwarded call takes effect.
 */
package novel.ui;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;

public class NovelJsBridge extends webbridge.BaseJsBridge implements jsapi.NovelJsInterface {

    /**
     * Target of every forwarded call. It is null until set, and while it is null each getDelegate
     * call starts another load request.
     */
    public jsapi.NovelJsInterface delegate;

    /**
     * Each call made while the delegate is missing issues a fresh PluginManager.INSTANCE.load with
     * a new PluginLoadCallback bound to this bridge. For example, two quick calls from the page
     * give two load requests, and both calls are dropped. Once the delegate is set, it is returned
     * with no load.
     */
    public final jsapi.NovelJsInterface getDelegate() {
        if (delegate != null) {
            return delegate;
        }

        if (delegate == null) {
            // No delegate yet: request the plugin load and report none for this call
            Log.i("jsb--", "插件是否加载" + true);
            plugin.PluginManager.INSTANCE.load(new PluginLoadCallback(this));
        }
        return null;
    }

    /**
     * The context and web view go straight to the base bridge; the delegate starts as null.
     */
    public NovelJsBridge(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void callNativeShare(String param) {
        if (getDelegate() != null) {
            getDelegate().callNativeShare(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void closeBeanRechargePage(String param) {
        if (getDelegate() != null) {
            getDelegate().closeBeanRechargePage(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void closeBuyChapterPage(String param) {
        if (getDelegate() != null) {
            getDelegate().closeBuyChapterPage(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void closeCurrentAndInvoke(String param) {
        if (getDelegate() != null) {
            getDelegate().closeCurrentAndInvoke(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void closeWindow() {
        if (getDelegate() != null) {
            getDelegate().closeWindow();
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void deleteAccessRecord(String param) {
        if (getDelegate() != null) {
            getDelegate().deleteAccessRecord(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean follow(String param) {
        if (getDelegate() != null) {
            return getDelegate().follow(param);
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public String getFollowStatusList(String param) {
        if (getDelegate() != null) {
            return getDelegate().getFollowStatusList(param);
        }
        return null;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public String getLastReadBookStatus(String param) {
        if (getDelegate() != null) {
            return getDelegate().getLastReadBookStatus(param);
        }
        return "";
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public String getRecentAccessRecords(String param) {
        if (getDelegate() != null) {
            return getDelegate().getRecentAccessRecords(param);
        }
        return null;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String param) {
        if (getDelegate() != null) {
            return getDelegate().invokeTiebaPlugin(param);
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean isNightMode() {
        if (getDelegate() != null) {
            return getDelegate().isNightMode();
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void novelPageLoadComplete(String param) {
        if (getDelegate() != null) {
            getDelegate().novelPageLoadComplete(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void novelSubIAP(String param) {
        if (getDelegate() != null) {
            getDelegate().novelSubIAP(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void onTabSwitch(String param) {
        if (getDelegate() != null) {
            getDelegate().onTabSwitch(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String param) {
        if (getDelegate() != null) {
            getDelegate().onUserReceiveNewCoupon(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void openBeanRechargePage(String param) {
        if (getDelegate() != null) {
            getDelegate().openBeanRechargePage(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean openCatalog(String param) {
        if (getDelegate() != null) {
            return getDelegate().openCatalog(param);
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean openReader(String param) {
        if (getDelegate() != null) {
            return getDelegate().openReader(param);
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean openSubPage(String param) {
        if (getDelegate() != null) {
            return getDelegate().openSubPage(param);
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void pageVisibility(String param) {
        if (getDelegate() != null) {
            getDelegate().pageVisibility(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void pullToRefresh(String param) {
        if (delegate != null) {
            delegate.pullToRefresh(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void pullToRefreshFinished(String param) {
        if (getDelegate() != null) {
            getDelegate().pullToRefreshFinished(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void purchaseNovel(String param) {
        if (getDelegate() != null) {
            getDelegate().purchaseNovel(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public String readInfo(String param) {
        if (getDelegate() != null) {
            return getDelegate().readInfo(param);
        }
        return null;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public String readPurchaseStatus(String param) {
        if (getDelegate() != null) {
            return getDelegate().readPurchaseStatus(param);
        }
        return null;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void readPurchasedNovel(String param) {
        if (getDelegate() != null) {
            getDelegate().readPurchasedNovel(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void refreshBottomButton(String param) {
        if (getDelegate() != null) {
            getDelegate().refreshBottomButton(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void setNativeTabSwipe(String param) {
        if (getDelegate() != null) {
            getDelegate().setNativeTabSwipe(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        if (getDelegate() != null) {
            return getDelegate().shelfContainsOLNovel();
        }
        return false;
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void showBottomButton(String param) {
        if (getDelegate() != null) {
            getDelegate().showBottomButton(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void showNewUserBonus(String param) {
        if (getDelegate() != null) {
            getDelegate().showNewUserBonus(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void showShelfPositionGuide() {
        if (getDelegate() != null) {
            getDelegate().showShelfPositionGuide();
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void toastWithTypes(String param) {
        if (getDelegate() != null) {
            getDelegate().toastWithTypes(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void ubcTimeReport(String param) {
        if (getDelegate() != null) {
            getDelegate().ubcTimeReport(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public void updateEnterDetailPageTime(String param) {
        if (getDelegate() != null) {
            getDelegate().updateEnterDetailPageTime(param);
        }
    }

    @Override // jsapi.NovelJsInterface
    @JavascriptInterface
    public boolean updatePurchaseStatus(String param) {
        if (getDelegate() != null) {
            return getDelegate().updatePurchaseStatus(param);
        }
        return false;
    }
}
