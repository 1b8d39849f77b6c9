/*
 * Loads one rewarded video ad with user and reward details and shows it through a
 * RewardVideoAdView. requestAd sends user_id, reward_name, extra and reward_amount as request
 * parameters; set them with the setters first, since each call reads the current values. Loading,
 * showing and readiness work as in FullVideoAd: the first item is rendered, playable stays false
 * until showAd has started the activity, and load errors surface as onAdPlayFailed.
 */
package adformat;

import adcommon.AdError2;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.RewardVideoAdView;

import android.app.Activity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 激励视频 广告
 */
public class RewardVideoAd extends AdRequest {
    /**
     * 是否已经加载完成
     */
    public boolean loaded;
    // 是否可播放
    public boolean playable;
    // 广告实例
    public RewardVideoAdView adImpl;
    public String userId = "defaultDspUserId";
    public String rewardName = "默认奖励";
    public int rewardAmount = 1;//奖励的数量
    public String extra = "";
    // 监听器
    public RewardVideoAdListener listener;


    public RewardVideoAd(Activity activity, RewardVideoAdListener listener, String placementId, String appPkgName) {
        super(activity, placementId, appPkgName);
        this.adFormatName = "RewardVideo";
        this.listener = listener;
    }

    /**
     * implements AdRequest interfaces here
     *
     * @param ads
     */
    @Override
    public void onAdLoaded(List<AdItem> ads) {
        // Only the first item is used; an empty list throws IndexOutOfBoundsException.
        adImpl = new RewardVideoAdView(ads.get(0), handler, listener);
        adImpl.render(getActivity());
        // isReady stays false from here until showAd succeeds.
        playable = false; // 加载成功且未播放默认false
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(AdError2 error) {
        if (listener != null) {
            listener.onAdPlayFailed(error);
        }
    }

    /**
     * 以下为set方法
     *
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 加载激励视频
     */
    public void requestAd() {
        HashMap<String, String> params = new HashMap<>();
        // The user ID is sent without URL encoding, unlike the two values below.
        params.put("user_id", userId);
        try {
            // For example a reward name 'Gold Coin' is sent as 'Gold+Coin'. A null name or extra
            // throws inside the try; the exception is swallowed, that key and any after it in the
            // block are left out, and the request still goes ahead.
            params.put("reward_name", URLEncoder.encode(rewardName, "utf-8"));
            params.put("extra", URLEncoder.encode(extra, "utf-8"));
        } catch (Exception e) {
        }
        // For example the default amount 1 is sent as '1'.
        params.put("reward_amount", String.valueOf(rewardAmount));
        load(params);
    }

    public void show() {
        showAd(getActivity());
    }

    /**
     * 展示广告全屏页
     *
     * @param activity
     */
    public void showAd(Activity activity) {
        if (adImpl != null) {
            playable = adImpl.startRewardActivity(activity);
            if (playable && listener != null) {
                // dspId is the inherited AdRequest field, not userId.
                listener.onAdPlayStarted(dspId);
            }
        }
    }

    /**
     * 判断是否可播放
     *
     * @return 是否可播放
     */
    public boolean isReady() {
        return playable;
    }


}
