package stat;

import java.util.List;

import app.chapter.AdItem;
import hvad.PlayerCallback;

/**
 * The stat tracker handed to the horizontal-video player as its callback.
 */
public class PlayerStatCallback extends AdStatTracker implements PlayerCallback {
    public final Object extra;

    public PlayerStatCallback(boolean autoPlay, boolean enabled, AdItem ad, String sourceId,
                              List<String> exposureUrls, List<String> clickUrls, Object extra) {
        super(autoPlay, enabled, ad, sourceId, exposureUrls, clickUrls);
        this.extra = extra;
    }
}
