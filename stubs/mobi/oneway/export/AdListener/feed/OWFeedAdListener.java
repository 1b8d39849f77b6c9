// Stand-in for the Oneway ad SDK's feed load listener: h0 = loaded, j0 = error.
package mobi.oneway.export.AdListener.feed;

import java.util.List;

import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public interface OWFeedAdListener {
    default void h0(List<IFeedAd> ads) {
    }

    default void j0(OnewaySdkError error, String message) {
    }
}
