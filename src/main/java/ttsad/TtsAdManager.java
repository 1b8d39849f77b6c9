package ttsad;

import app.novel.shelf.VipInfo;
import core.UserStateHolder;
import novel.ad.VelroRaRepository;

/**
 * The read-aloud reward ad: the ad item the panel offers (its text is spoken once the reward
 * video was watched) and the ad id of the session it was started for. A VIP gets no ad.
 */
public class TtsAdManager {
    private static final TtsAdManager instance = new TtsAdManager();

    public AdItem adItem;
    public String adId;

    public static TtsAdManager getInstance() {
        return instance;
    }

    /**
     * True when an ad item is offered and, if asked, the user is not a VIP.
     */
    public boolean checkCondition(boolean checkVip) {
        if (adItem == null) {
            return false;
        }
        if (checkVip) {
            VipInfo vipInfo = UserStateHolder.state.vipInfo;
            if (vipInfo != null && vipInfo.isVip) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the reward video for the offer of the given ad id.
     */
    public void startTtsAd(String adId) {
        this.adId = adId;
        VelroRaRepository.instance.loadTtsReward(new FreeRewardHandler(), new FreeRewardListener());
    }

    /**
     * One offered ad: the text spoken after its reward video.
     */
    public static class AdItem {
        public String text;
    }
}
