/*
 * Attach listener used on the preloaded-ad path in makeAdView. It works like
 * AdWindowAttachListener but builds its own time reward from a stored preference instead of taking
 * one from the ad data, and it reports no entrance or show statistic.
 */
package novel.banner;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import runtime.AppContext;
import app.chapter.VideoReward;
import event.EventBus;
import theme.ThemeSettings;

public class RewardAdAttachListener implements View.OnAttachStateChangeListener {
    public final AdViewProcessor host;

    @Override
    public void onViewAttachedToWindow(View view) {
        AdViewProcessor.triggerPv(this.host);
        AdViewProcessor.onThemeChangeTrigger(this.host);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        if (defaultSharedPreferences != null) {
            // The stored value defaults to 15 and is multiplied by 60. For example, 15 gives
            // rewardNum "900", which the reward-complete handler turns into 900000.
            int i = defaultSharedPreferences.getInt("reward_video_free_ad_time", 15);
            VideoReward videoReward = new VideoReward();
            videoReward.rewardType = "time";
            videoReward.rewardNum = "" + (i * 60);
            AdViewProcessor.setJumpAction(this.host, videoReward);
        }
        this.host.applyTheme(ThemeSettings.isNightMode());
        AdViewProcessor.onRewardTrigger(this.host);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // These are the same three keys as in AdWindowAttachListener: the theme tag, the host, and
        // eventKey.
        EventBus.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBus.getInstance().unregister(this.host);
        EventBus.getInstance().unregister(AdViewProcessor.eventKey);
    }

    public RewardAdAttachListener(AdViewProcessor adViewProcessor) {
        this.host = adViewProcessor;
    }
}
