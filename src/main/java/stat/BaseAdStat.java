package stat;

import java.util.HashMap;
import java.util.List;

import adlog.AdLogUtils;
import app.chapter.AdItem;
import novel.util.ClickThrottle;
import statparam.AdAreaType;
import statparam.AdPageType;

/**
 * Show and click statistics of one in-reader video ad: each report is sent as a stat event and
 * requests the ad's exposure or click monitor URLs.
 */
public class BaseAdStat {
    public final boolean autoPlay;
    public final boolean enabled;
    public final AdItem ad;
    public final String sourceId;
    public final List<String> exposureUrls;
    public final List<String> clickUrls;
    public String urlKey = "";

    public BaseAdStat(boolean autoPlay, boolean enabled, AdItem ad, String sourceId,
                      List<String> exposureUrls, List<String> clickUrls) {
        this.autoPlay = autoPlay;
        this.enabled = enabled;
        this.ad = ad;
        this.sourceId = sourceId;
        this.exposureUrls = exposureUrls;
        this.clickUrls = clickUrls;
    }

    /** The kind of click the next report is for (for example "addetailurl"). */
    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void reportClick(AdPageType page, AdAreaType area) {
        send("click", page, area);
        AdLogUtils.sendUrls(clickUrls);
    }

    public void reportShow(AdPageType page, AdAreaType area) {
        send("show", page, area);
        AdLogUtils.sendUrls(exposureUrls);
    }

    public void send(String type, AdPageType page, AdAreaType area) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", area == null ? "" : area.value);
        ext.put("url_key", urlKey == null ? "" : urlKey);
        ext.put("auto_play", autoPlay ? "1" : "0");
        ClickThrottle.onEvent("1022", type, page == null ? "" : page.value, "afd", "novel", sourceId, ext);
    }
}
