package adparams;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import adlog.AdLogUtils;
import app.ui.util.CommonUtils;

/**
 * Reporting of an "afd" banner: a show requests its show monitor URLs; a click opens the deep
 * link (or else the click URL) and requests its click monitor URLs.
 */
public class AfdAdParams extends BannerParams {
    public final String tag;
    public final String requestId;
    public final String desc;
    public final String adId;
    public final String title;
    public final String iconUrl;
    public final String clickUrl;
    public final String deepLink;
    public final List<String> showReportUrls;
    public final List<String> clickReportUrls;

    public AfdAdParams(boolean legal, String tag, String requestId, String desc, String adId, String title,
                       String iconUrl, String clickUrl, String deepLink, List<String> showReportUrls,
                       List<String> clickReportUrls) {
        super(legal, adId, tag);
        this.tag = tag;
        this.requestId = requestId;
        this.desc = desc;
        this.adId = adId;
        this.title = title;
        this.iconUrl = iconUrl;
        this.clickUrl = clickUrl;
        this.deepLink = deepLink;
        this.showReportUrls = showReportUrls;
        this.clickReportUrls = clickReportUrls;
    }

    @Override
    public void onShow() {
        super.onShow();
        AdLogUtils.sendUrls(showReportUrls);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!TextUtils.isEmpty(deepLink)) {
            CommonUtils.openScheme(deepLink);
        } else if (!TextUtils.isEmpty(clickUrl)) {
            CommonUtils.openScheme(clickUrl);
        }
        AdLogUtils.sendUrls(clickReportUrls);
    }
}
