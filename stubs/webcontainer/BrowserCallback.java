// Stand-in for the maker's web-container framework (served only as an AAR): the page's loading events.
package webcontainer;

import android.graphics.Bitmap;

import page.Page;

public interface BrowserCallback {
    void onPageProgressChanged(Page page, int newProgress, String url, String updateTimeStamp);

    void onPageError(Page page, int errorCode);

    void onPageStarted(Page page, String url, Bitmap icon);

    void onPageFinished(Page page, String url);

    void onPageLoaded(Page page, String url, boolean isReceivedError);

    boolean shouldOverrideUrl(Page page, String url);

    void onReceivedTitle(Page page, String title);

    void onUrlVisited(Page page, String url);

    void onUrlChanged(String url);

    void onBrowserShown();

    void onBrowserHidden();
}
