// Stand-in for the novel adapter's light-browser view (maker's browser engine, not served): a frame
// holding the WebView and a state container (error view), forwarding page events to an external
// BaseWebClient. The page's baiduboxapp:// links go first to the app's scheme dispatcher, whose
// results call the page's named callback.
package com.baidu.searchbox.noveladapter.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.json.JSONObject;

import lightbrowser.LightBrowser;
import runtime.AppContext;
import scheme.CallbackHandler;
import webclient.BaseWebClient;

public class NovelLightBrowserView extends FrameLayout {
    /** The state shown when the page can't be loaded (no network or a failed load). */
    public static final int STATE_NETWORK_ERROR = 3;

    public int mode;
    public int state;
    public NovelLightBrowserWebViewWarpper webViewWarpper;
    public FrameLayout stateContainer;
    public View errorView;
    public BaseWebClient externalClient;
    /** The page's side of its link calls: a result runs callbackName(result) in the page. */
    public final CallbackHandler pageHandler = new CallbackHandler() {
        @Override
        public void sendResult(final String callbackName, final String result) {
            post(() -> webViewWarpper.evaluateJs(callbackName + "(" + JSONObject.quote(result) + ")"));
        }
    };

    public NovelLightBrowserView(Context context, int mode) {
        super(context);
        this.mode = mode;
        webViewWarpper = new NovelLightBrowserWebViewWarpper(context);
        final LightBrowser browser = webViewWarpper.getLightBrowser();
        addView(browser.webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateContainer = new FrameLayout(context);
        stateContainer.setVisibility(View.GONE);
        addView(stateContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        browser.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("baiduboxapp://")) {
                    AppContext.getRouter().invoke(getContext(), url, false, pageHandler);
                    return true;
                }
                return externalClient != null && externalClient.shouldOverrideUrlLoading(browser, url);
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (externalClient != null) {
                    externalClient.onPageFinished(browser, url);
                }
                webViewWarpper.onPageLoaded(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showState(STATE_NETWORK_ERROR);
                if (externalClient != null) {
                    externalClient.onReceivedError(browser, errorCode, description, failingUrl);
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }
        });
    }

    public NovelLightBrowserWebViewWarpper getLightBrowserWebViewWarpper() {
        return webViewWarpper;
    }

    public View getStateViewContainer() {
        return stateContainer;
    }

    public void setErrorView(View view) {
        if (errorView != null) {
            stateContainer.removeView(errorView);
        }
        errorView = view;
        if (view != null) {
            view.setVisibility(View.GONE);
            stateContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setExternalWebViewClient(BaseWebClient client) {
        externalClient = client;
    }

    public void loadUrl(String url) {
        LightBrowser browser = webViewWarpper.getLightBrowser();
        if (browser != null && browser.webView != null && url != null) {
            browser.webView.loadUrl(url);
        }
    }

    /**
     * Shows the state container over the page; the error state shows the error view.
     */
    public void showState(int state) {
        this.state = state;
        stateContainer.setVisibility(View.VISIBLE);
        stateContainer.bringToFront();
        if (errorView != null) {
            errorView.setVisibility(state == STATE_NETWORK_ERROR ? View.VISIBLE : View.GONE);
        }
    }

    public void resetState() {
        state = 0;
        stateContainer.setVisibility(View.GONE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        externalClient = null;
        removeAllViews();
        webViewWarpper.destroy();
    }
}
