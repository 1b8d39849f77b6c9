package ttsad;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.handler.TypedHandler;
import app.novel.offline.NovelUtility;
import app.novel.pay.SpeechStartRunnable;
import event.EventBus;
import novel.ad.ResultCallback;
import novel.shelf.NovelStatUtils;
import prefs.PreferenceStore;
import reward.RewardAd2;
import role.TtsJiliStore;

/**
 * The free-listening reward ad loaded: its video is shown. Watched to its end, it grants the book's
 * reward time (the play check reads its end) and the reading goes on at the chapter that waited.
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
                    new SpeechStartRunnable().run();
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
