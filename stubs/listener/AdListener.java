// Stand-in for the iFlytek ad SDK's banner AdListener.
package listener;

import com.shu.priory.config.AdError;

public interface AdListener {
    default void onAdReceive() {
    }

    default void onAdFailed(AdError error) {
    }

    default void onAdExposure() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }
}
