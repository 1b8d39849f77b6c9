// Stand-in for the light-browser's web client base (not served): the page callbacks that
// NovelLightBrowserView forwards from its android.webkit.WebViewClient.
package webclient;

import lightbrowser.LightBrowser;

public class BaseWebClient {
    public BaseWebClient() {
    }

    /**
     * Returns true when the client handled the navigation itself.
     */
    public boolean shouldOverrideUrlLoading(LightBrowser view, String url) {
        return false;
    }

    public void onReceivedError(LightBrowser view, int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished(LightBrowser view, String url) {
    }
}
