// Stand-in for the Oneway ad SDK's rewarded listener: a1 = ready, b1 = shown, c1 = error,
// X0 = clicked, Y0 = closed, Z0 = finished.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
    default void a1() {
    }

    default void b1(String tag) {
    }

    default void c1(OnewaySdkError error, String message) {
    }

    default void X0(String tag) {
    }

    default void Y0(String tag, OnewayAdCloseType closeType) {
    }

    default void Z0(String tag, OnewayAdCloseType closeType, String result) {
    }
}
