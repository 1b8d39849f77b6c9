// Stand-in for the Oneway ad SDK's OWInterstitialAdListener: g0 = clicked, h0 = closed, i0 = finished, j0 = shown, k0 = error.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWInterstitialAdListener {
    default void onAdReady() {
    }

    default void g0(String tag) {
    }

    default void h0(String tag, OnewayAdCloseType closeType) {
    }

    default void i0(String tag, OnewayAdCloseType closeType, String result) {
    }

    default void j0(String tag) {
    }

    default void k0(OnewaySdkError error, String message) {
    }
}
