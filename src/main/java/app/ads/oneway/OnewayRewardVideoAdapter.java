/*
 * Wraps a Oneway rewarded video ad. reset clears the ready flag and starts a load on the lazily
 * created ad. The a1 callback sets ready and reports loaded and ready. show and showAd display the
 * ad only after checkReady passes, then mark it shown. When the ad closes, Z0 looks at the close
 * type: COMPLETED grants the reward, and ERROR reports a playback error.
 */
package app.ads.oneway;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;

import adbase.AdAdapterBase;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayRewardVideoAdapter extends AdAdapterBase implements OWRewardedAdListener {
    public OWRewardedAd rewardAd;
    public boolean ready = false;

    public OnewayRewardVideoAdapter(Activity activity, String tagId, SjmRewardVideoAdListener listener,
                                    boolean canShowWithoutLoad) {
        super(activity, tagId, listener, canShowWithoutLoad);
    }

    @Override
    public void destroyAd() {
        if (rewardAd != null) {
            rewardAd.destory();
        }
    }

    @Override
    public void show() {
        if (checkReady()) {
            getOrCreateAd().show(getActivity(), "reward");
            super.markAdShown();
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (checkReady()) {
            getOrCreateAd().show(activity, "reward");
            super.markAdShown();
        }
    }

    @Override
    public long getDurationMs() {
        return 0;
    }

    /**
     * Creates the ad on first use with mTitleLite as its id and this adapter as listener, and
     * returns that same instance on later calls.
     */
    public final OWRewardedAd getOrCreateAd() {
        if (rewardAd == null) {
            rewardAd = new OWRewardedAd(getActivity(), mTitleLite,
                    this);
        }
        return rewardAd;
    }


    /**
     * Fails when no load has completed. If the ad itself says it is not ready, an error is
     * reported and false is returned, so the show does not go ahead.
     */
    public final boolean checkReady() {
        if (!ready || getOrCreateAd() == null) {
            onSjmAdError((new SjmAdError(999001, "成功加载广告后再进行广告展示！")));
            return false;
        }
        if (getOrCreateAd()!=null&&!getOrCreateAd().isReady()){
            onSjmAdError((new SjmAdError(999001, "成功加载广告后再进行广告展示！")));
            return false;
        }
        return true;
    }


    @Override
    public void a1(){
        ready=true;
        onSjmAdLoaded(mTitleLite);
        onSjmAdReady();
    }


    @Override
    public void c1(OnewaySdkError onewaySdkError, String s) {
        // Load failures use code 77778, which keeps them apart from the playback error 77777
        // raised in Z0.
        onSjmAdError((new SjmAdError(77778, onewaySdkError + ": " + s)));
    }

    @Override
    public void b1(String s){
        onSjmAdShow();
    }


    @Override
    public void X0(String s){
        onSjmAdClick();
    }

    @Override
    public void Y0(String s, OnewayAdCloseType onewayAdCloseType) {
        onSjmAdClose();
    }

    @Override
    public void Z0(String s, OnewayAdCloseType onewayAdCloseType, String s1){
        // COMPLETED reports the reward before video completion. Other close types, such as a skip,
        // produce only the close already reported by Y0.
        if (onewayAdCloseType==OnewayAdCloseType.COMPLETED) {
            onSjmAdReward(mTitleLite);
            onSjmAdVideoComplete();
        }else if (onewayAdCloseType==OnewayAdCloseType.ERROR){
            onSjmAdError((new SjmAdError(77777, "视频素材播放错误")));
        }
    }

    @Override
    public boolean canShowWithoutLoad() {
        return false;
    }


    @Override
    public void reset() {
        // Clearing ready before loading makes every show fail in checkReady until a1 fires for the
        // new load.
        ready=false;
        getOrCreateAd().loadAd();
    }
}
