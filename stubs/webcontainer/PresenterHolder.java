// Stand-in for the maker's web-container framework (served only as an AAR): ties the host page's callbacks to the
// container made from its intent (the page url comes as "bdsb_light_start_url").
package webcontainer;

import android.content.Intent;

import component.AppComponent;

public class PresenterHolder {
    public final PresenterCallback presenterCallback;
    public final BrowserCallback browserCallback;
    public final NavigationCallback navigationCallback;
    public final ViewCallback viewCallback;
    public AppComponent appContext;

    public PresenterHolder(PresenterCallback presenterCallback, BrowserCallback browserCallback,
            NavigationCallback navigationCallback, ViewCallback viewCallback) {
        this.presenterCallback = presenterCallback;
        this.browserCallback = browserCallback;
        this.navigationCallback = navigationCallback;
        this.viewCallback = viewCallback;
    }

    public void parseIntent(Intent intent) {
        String url = intent != null ? intent.getStringExtra("bdsb_light_start_url") : null;
        appContext = new AppComponent(this, url);
    }
}
