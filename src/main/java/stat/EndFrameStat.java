package stat;

import java.util.List;

import app.chapter.AdItem;
import hvad.EndFrameListener;

/**
 * End-frame listener of the in-reader horizontal video ad.
 */
public class EndFrameStat extends EndFrameListener {
    public EndFrameStat(boolean fullscreen, boolean showNextPage, AdItem adItem, String sourceId,
                        List<String> exposureUrls, List<String> clickUrls) {
        super(fullscreen, showNextPage, adItem, sourceId, exposureUrls, clickUrls);
    }
}
