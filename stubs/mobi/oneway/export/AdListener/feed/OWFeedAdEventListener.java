// Stand-in for the Oneway ad SDK's feed event listener: i0 = clicked, k0 = shown.
package mobi.oneway.export.AdListener.feed;

import mobi.oneway.export.feed.IFeedAd;

public interface OWFeedAdEventListener {
    default void i0(IFeedAd ad) {
    }

    default void k0(IFeedAd ad) {
    }
}
