/*
 * Attach listener that renderAd puts on the root view, together with the reward taken from the ad
 * data. On attach it reports a page view, registers the theme, reward-complete and
 * reward-not-complete handlers, and applies the theme. For a processor that is not illegal, it
 * also reports the entrance and a show statistic for the current book. On detach it unregisters
 * the three event bus keys those registrations use.
 */
package novel.banner;

import android.view.View;

import novel.util.ClickThrottle;
import app.chapter.VideoReward;
import novel.shelf.NovelStatUtils;
import entrance.AdEntrance;
import entrance.AdEntranceReporter;
import event.EventBus;
import theme.ThemeSettings;

public class AdWindowAttachListener implements View.OnAttachStateChangeListener {
    public final AdViewProcessor newHost;

    public AdWindowAttachListener(AdViewProcessor adViewProcessor, VideoReward videoReward) {
        this.newHost = adViewProcessor;
        this.jumpInfo = videoReward;
    }

    public final VideoReward jumpInfo;

    @Override
    public void onViewAttachedToWindow(View view) {
        AdViewProcessor.triggerPv(this.newHost);
        AdViewProcessor.onThemeChangeTrigger(this.newHost);
        AdViewProcessor.setJumpAction(this.newHost, this.jumpInfo);
        this.newHost.applyTheme(ThemeSettings.isNightMode());
        AdViewProcessor.onRewardTrigger(this.newHost);
        if (!AdViewProcessor.isIllegal(this.newHost)) {
            // Needs adItem and its current source, because the book id is read without checks.
            AdEntranceReporter.report(AdEntrance.ENTRANCE, AdViewProcessor.getAdItem(this.newHost).current.bookId);
            NovelStatUtils.sendAdStat(ClickThrottle.buildStatKey(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventBus.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBus.getInstance().unregister(this.newHost);
        EventBus.getInstance().unregister(AdViewProcessor.eventKey);
    }
}
