// Stand-in for the maker's web-container framework (served only as an AAR): the browser view handed between pages.
package webcontainer;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

public class Payload {
    public final LightBrowserView browserView;

    public Payload(LightBrowserView browserView) {
        this.browserView = browserView;
    }
}
