package ttsad;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.handler.TypedHandler;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import event.EventBus;
import novel.ad.ResultCallback;
import novel.shelf.NovelStatUtils;
import prefs.PreferenceStore;
import reward.RewardAd2;
import role.TtsJiliStore;
import runtime.AppContext;

/**
 * The free-listening reward ad loaded: its video is shown. Watched to its end, it grants the book's
 * reward time (the play check reads its end) and, with its toast, the reading goes on at the chapter that waited.
 */
public class FreeRewardHandler implements ResultCallback {
    @Override
    public void onResult(Object result) {
        EventBus.getInstance().unregister(FreeRewardHandler.class);
        if (result != null) {
            NovelStatUtils.register(FreeRewardHandler.class, NovelAdJiliVideoView.d_2.class, new TypedHandler<Object>() {
                @Override
                public void handle(Object event) {
                    EventBus.getInstance().unregister(FreeRewardHandler.class);
                    long rewardTime = TtsJiliStore.get(NovelUtility.getCurrentGid()).rewardTime;
                    PreferenceStore.getStore("NOVEL_SP_READER").putLong("key_legal_tts_reward_play_expire_time",
                            System.currentTimeMillis() + rewardTime);
                    // the video's end is told as the first commit tells it: its toast, then the reading goes on
                    AutoBuySettings.setEvaVideoState("complete");
                    NovelUtility.showVideoRewardToast(AppContext.getAppContext());
                }
            });
            NovelStatUtils.register(FreeRewardHandler.class, NovelAdJiliVideoView.c_2.class, new TypedHandler<Object>() {
                @Override
                public void handle(Object event) {
                    EventBus.getInstance().unregister(FreeRewardHandler.class);
                }
            });
        }
        RewardVideoStarter.start((RewardAd2) result, RewardVideoStarter.SOURCE_TTS);
    }
}
