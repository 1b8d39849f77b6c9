package hvad;

import java.util.List;

import adlog.AdLogUtils;
import app.book.ReaderManager;
import app.chapter.AdItem;
import app.ui.util.CommonUtils;
import runtime.AppContext;

/**
 * Handles clicks on the end frame of a horizontal video ad: icon, name and the frame itself open
 * the ad and send its click URLs; the next-page button turns the reader's page.
 */
public class EndFrameListener {
    public final boolean fullscreen;
    public final boolean showNextPage;
    public final AdItem adItem;
    public final String sourceId;
    public final List<String> exposureUrls;
    public final List<String> clickUrls;

    public EndFrameListener(boolean fullscreen, boolean showNextPage, AdItem adItem, String sourceId,
                            List<String> exposureUrls, List<String> clickUrls) {
        this.fullscreen = fullscreen;
        this.showNextPage = showNextPage;
        this.adItem = adItem;
        this.sourceId = sourceId;
        this.exposureUrls = exposureUrls;
        this.clickUrls = clickUrls;
    }

    public void onIconClick() {
        openAd();
    }

    public void onNameClick() {
        openAd();
    }

    public void onRootClick() {
        openAd();
    }

    public void onNextPageClick() {
        ReaderManager.getInstance(AppContext.get()).setStringOption("turn_to_next_page", "");
    }

    public void openAd() {
        if (adItem == null) {
            return;
        }
        String scheme = adItem.deeplinkCmd;
        if (scheme == null || scheme.length() == 0) {
            scheme = adItem.downloadUrl;
        }
        if (scheme != null && scheme.length() > 0) {
            CommonUtils.openScheme(scheme);
        }
        AdLogUtils.sendUrls(clickUrls);
    }
}
