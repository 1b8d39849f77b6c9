/*
 * Loads one full-screen video ad and shows it through a RewardVideoAdView. On success the first
 * item is rendered into a view, playable is reset to false and the listener hears onAdLoaded; load
 * errors go to onAdPlayFailed. showAd or show starts the full-screen activity and sets playable to
 * whether that start succeeded, so isReady is false after loading and turns true only once a show
 * has begun. reload repeats the request.
 */
package adformat;

import adcommon.AdError2;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.RewardVideoAdView;

import android.app.Activity;

import java.util.List;

/**
 * 全屏视频 广告
 */
public class FullVideoAd extends AdRequest {
    public boolean loaded;
    // 是否可播放
    public boolean playable;
    // 广告实例
    public RewardVideoAdView adImpl;
    // 监听器
    public RewardVideoAdListener listener;
    public String dspUserId = "defaultDspUserId";
    public String extra = "";

    public FullVideoAd(Activity activity, RewardVideoAdListener listener, String placementId, String appPkgName) {
        super(activity, placementId, appPkgName);
        this.adFormatName = "FullVideo";
        this.listener = listener;
    }

    /**
     * implements AdRequest interfaces here
     *
     * @param ads
     */
    @Override
    public void onAdLoaded(List<AdItem> ads) {
        // Only the first item is used; an empty list would throw IndexOutOfBoundsException here.
        adImpl = new RewardVideoAdView(ads.get(0), handler, listener);
        adImpl.render(getActivity());
        playable = false; // 加载成功且未播放默认false
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(AdError2 error) {
        if (listener != null) {
            // Request failures are reported as a play failure; onAdLoadFailed is not called from
            // here.
            listener.onAdPlayFailed(error);
        }
    }

    /**
     * 展示广告全屏页
     *
     * @param activity
     */
    public void showAd(Activity activity) {
        if (adImpl != null) {
            // The result of startRewardActivity decides both isReady and whether onAdPlayStarted
            // fires; before a load adImpl is null and nothing happens.
            playable = adImpl.startRewardActivity(activity);
            if (playable && listener != null) {
                // dspId is the inherited AdRequest field, not dspUserId.
                listener.onAdPlayStarted(dspId);
            }
        }
    }

    /**
     * 以下为set方法
     *
     * @param dspUserId
     */
    public void setDspUserId(String dspUserId) {
        this.dspUserId = dspUserId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 判断是否可播放
     *
     * @return 是否可播放
     */
    public boolean isReady() {
        return playable;
    }

    /**
     * 重新加载
     */
    public void reload() {
        load();
    }

    public void show() {
        // Shows in the activity the request was created with.
        showAd(getActivity());
    }


}
