package adtrack;

import java.util.List;

import addetail.AdDetailInfo;
import app.chapter.AdItem;
import app.novel.model.ReadSettings;

/**
 * What the horizontal-video ad player is started with: the ad, where it is shown, its monitor
 * URLs and the reader's ad settings.
 */
public class AdPlayParams implements AdDetailInfo {
    public final boolean fullscreen;
    public final boolean autoPlay;
    public final AdItem adItem;
    public final String sourceId;
    public final List<String> exposureUrls;
    public final List<String> clickUrls;
    public final ReadSettings config;

    public AdPlayParams(boolean fullscreen, boolean autoPlay, AdItem adItem, String sourceId,
                        List<String> exposureUrls, List<String> clickUrls, ReadSettings config) {
        this.fullscreen = fullscreen;
        this.autoPlay = autoPlay;
        this.adItem = adItem;
        this.sourceId = sourceId;
        this.exposureUrls = exposureUrls;
        this.clickUrls = clickUrls;
        this.config = config;
    }
}
