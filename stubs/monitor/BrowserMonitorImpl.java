// Stand-in for the maker's browser-engine monitor (host light browser, not served): it watches
// the light-browser web views attached to it and stops their loading on stop().
package monitor;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import base.BrowserMonitor;

public class BrowserMonitorImpl implements BrowserMonitor {
    public final List<WeakReference<LightBrowserWebView>> views = new ArrayList<>();

    public void attach(LightBrowserWebView view) {
        if (view != null) {
            views.add(new WeakReference<>(view));
        }
    }

    @Override
    public void stop() {
        for (WeakReference<LightBrowserWebView> ref : views) {
            LightBrowserWebView view = ref.get();
            if (view != null && view.getWebView() != null) {
                view.getWebView().stopLoading();
            }
        }
        views.clear();
    }
}
