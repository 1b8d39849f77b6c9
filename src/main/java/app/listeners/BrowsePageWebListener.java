/*
 * Tracks the landing page's loads so that browsing starts once a real page finishes. Each started
 * URL is recorded in loadedUrls, except redirect URLs. onPageFinished matches the finished URL
 * against the recorded ones by host and path. The first match sets the activity's pageLoaded flag,
 * installs BrowseTouchListener on the slide layout, and then either shows the slide guide or
 * starts browsing at once. A failed load drops its URL, shows the error view and reports an event
 * with the ad id and description.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import event.EventTracker;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.xlx.speech.web.AdWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录开始加载的页面，页面加载完成后开启滑动浏览
 */
public class BrowsePageWebListener extends AdWebView.PageListener {

    public final SpeechVoiceBrowseWebViewActivity activity;
    /**
     * Holds URLs whose load has begun and has neither finished nor failed; a URL started twice
     * appears twice, and each remove takes out one copy.
     */
    public final List<String> loadedUrls = new ArrayList<>();

    public BrowsePageWebListener(SpeechVoiceBrowseWebViewActivity speechVoiceBrowseWebViewActivity) {
        this.activity = speechVoiceBrowseWebViewActivity;
    }

    @Override
    public void onPageError(AdWebView webView, int errorCode, String description, String failingUrl) {
        // Dropping the failed URL means its later finish can no longer start browsing.
        loadedUrls.remove(failingUrl);
        activity.errorView.setVisibility(View.VISIBLE);
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("adId", activity.adDetail.adId);
        kvMap.put("errorDescription", description);
        // 广告落地页加载失败
        EventTracker.trackEventWithParams("browse_page_error", kvMap);
    }

    @Override
    public void onPageFinished(AdWebView view, String url) {
        for (String loadedUrl : loadedUrls) {
            Uri loaded = Uri.parse(loadedUrl);
            Uri next = Uri.parse(url);
            if (TextUtils.equals(loaded.getHost(), next.getHost()) && TextUtils.equals(loaded.getPath(), next.getPath())) {
                loadedUrls.remove(loadedUrl);
                // pageLoaded makes this setup run at most once, even when later pages also finish.
                if (!activity.pageLoaded) {
                    activity.pageLoaded = true;
                    activity.slideLayout.setTouchInterceptor(new BrowseTouchListener(activity));
                    if (activity.browseConfig.isShowSlideGuide() == 1) {
                        activity.showSlideGuide(true);
                    } else {
                        activity.startBrowse();
                    }
                }
                // Breaking right after remove ends the for-each loop before it can step over the
                // changed list.
                break;
            }
        }
    }

    @Override
    public void onPageStarted(AdWebView view, String url, Bitmap favicon) {
        // URLs containing the redirect path are never recorded, so their finish cannot trigger
        // browsing.
        if (!url.contains("/v1/ad/url-redirect")) {
            loadedUrls.add(url);
        }
    }

}
