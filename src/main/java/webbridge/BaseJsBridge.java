package webbridge;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Base of the JavaScript bridges added to a page: the context and the web view they serve.
 */
public class BaseJsBridge {
    public Context context;
    public BdSailorWebView webView;

    public BaseJsBridge(Context context, BdSailorWebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
