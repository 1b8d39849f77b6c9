// Stand-in for the Oneway ad SDK's feed ad. No ad network is reachable here: loading reports "no ad".
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWFeedAd {
    private final String tagId;

    public OWFeedAd(Activity activity, String tagId) {
        this.tagId = tagId;
    }

    public void load(OWFeedAdListener listener) {
        if (listener != null) listener.j0(OnewaySdkError.NO_FILL, "no ad for " + tagId);
    }
}
