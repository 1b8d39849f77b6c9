// Stand-in for the iFlytek ad SDK's AdDataListener: what the ad engine reports to.
package listener;

import com.shu.priory.config.AdError;

public interface AdDataListener<T> {
    void onAdLoaded(Object ad);

    void onAdFailed(AdError error);
}
