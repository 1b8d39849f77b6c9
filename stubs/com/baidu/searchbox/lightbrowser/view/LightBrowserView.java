// Stand-in for the maker's light-browser view (not served): a FrameLayout holding one
// LightBrowserWebView, and the callback type its page events go to.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.widget.FrameLayout;

public class LightBrowserView extends FrameLayout {
    /** Hears the page's events; the sub-interfaces declare them. */
    public interface Callback {
    }

    public LightBrowserWebView lightBrowserWebView;

    public LightBrowserView(Context context) {
        super(context);
        lightBrowserWebView = new LightBrowserWebView(context);
        addView(lightBrowserWebView);
    }

    public LightBrowserWebView getLightBrowserWebView() {
        return lightBrowserWebView;
    }
}
