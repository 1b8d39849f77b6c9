// Stand-in for the maker's light-browser engine object (not served): a plain android.webkit.WebView
// with its settings holder, JS bridges and background.
package lightbrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class LightBrowser {
    public WebView webView;
    public LightBrowserCore core;

    @SuppressLint("SetJavaScriptEnabled")
    public LightBrowser(Context context) {
        webView = new WebView(context);
        core = new LightBrowserCore(webView.getSettings());
        core.settingsHolder.settings.setJavaScriptEnabled(true);
    }

    public LightBrowserCore getCore() {
        return core;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsBridge(Object bridge, String name) {
        if (webView != null && bridge != null) {
            webView.addJavascriptInterface(bridge, name);
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void setBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }
}
