// Stand-in for the Oneway ad SDK's splash listener: l0 = error, m0 = dismissed, n0 = ready.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    default void l0(OnewaySdkError error, String message) {
    }

    default void m0() {
    }

    default void n0() {
    }

    default void onAdClick() {
    }

    default void onAdShow() {
    }
}
