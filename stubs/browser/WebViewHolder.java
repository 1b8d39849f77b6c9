// Stand-in for the host light browser's web view holder (maker's browser engine, not served):
// a LightBrowser whose view is a BdSailorWebView (a plain android WebView), with the client
// and page loader that let pages load.
package browser;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.browser.sailor.BdSailorWebView;

import lightbrowser.LightBrowser;
import lightbrowser.LightBrowserCore;
import loader.PageLoader;

public class WebViewHolder extends LightBrowser {
    /** The same view as LightBrowser's webView, typed as the engine's web view. */
    public BdSailorWebView webView;
    public Client client = new Client();

    public WebViewHolder(Context context) {
        super(context);
        BdSailorWebView view = new BdSailorWebView(context);
        this.webView = view;
        ((LightBrowser) this).webView = view;
        core = new LightBrowserCore(view.getSettings());
        core.settingsHolder.settings.setJavaScriptEnabled(true);
        view.setWebViewClient(client);
    }

    public Client getClient() {
        return client;
    }

    public void addJavascriptInterface(Object bridge, String name) {
        addJsBridge(bridge, name);
    }

    public void loadUrl(String url) {
        if (webView != null && client.pageLoader.enabled) {
            webView.loadUrl(url);
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void onDestroy() {
        client.pageLoader.setEnabled(false);
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient());
        }
    }

    /**
     * The web view's client; pages load only while its page loader is enabled.
     */
    public static class Client extends WebViewClient {
        public PageLoader pageLoader = new PageLoader();

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !pageLoader.enabled;
        }
    }
}
