package adformat;

import adcommon.AdError2;

/**
 * Video ad callbacks shared by RewardVideoAd and FullVideoAd; those classes call onAdLoaded,
 * onAdPlayFailed (also for load errors) and onAdPlayStarted with dspId, and pass the listener on
 * to RewardVideoAdView.
 */
public interface RewardVideoAdListener {

    void onAdLoaded();

    void onAdLoadFailed(AdError2 error);

    void onAdPlayStarted(String dspId);

    void onAdPlayCompleted();

    void onAdPlayFailed(AdError2 error);

    void onAdExposed();

    void onAdClicked();

    void onAdSkipped();

    void onAdClosed();

    void onRewardVerified(String value);

}
