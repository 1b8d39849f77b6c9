package ttsad;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.handler.TypedHandler;
import app.reader.controller.mAdVideoInfo;
import event.EventBus;
import novel.ad.ResultCallback;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;
import reward.RewardAd2;
import runtime.AppContext;

/**
 * The multi-role trial reward ad loaded: its video is shown. Watched to its end, its end is
 * broadcast to the reader's TtsSettings (mAdVideoInfo), which grants the cast's reward time.
 */
public class MultiRoleRewardHandler implements ResultCallback {
    @Override
    public void onResult(Object result) {
        EventBus.getInstance().unregister(MultiRoleRewardHandler.class);
        if (result != null) {
            NovelStatUtils.register(MultiRoleRewardHandler.class, NovelAdJiliVideoView.d_2.class, new TypedHandler<Object>() {
                @Override
                public void handle(Object event) {
                    EventBus.getInstance().unregister(MultiRoleRewardHandler.class);
                    ClickThrottle.sendLocalBroadcast(AppContext.getAppContext(), mAdVideoInfo.ACTION, null);
                }
            });
            NovelStatUtils.register(MultiRoleRewardHandler.class, NovelAdJiliVideoView.c_2.class, new TypedHandler<Object>() {
                @Override
                public void handle(Object event) {
                    EventBus.getInstance().unregister(MultiRoleRewardHandler.class);
                }
            });
        }
        RewardVideoStarter.start((RewardAd2) result, RewardVideoStarter.SOURCE_TTS_MULTI_ROLES);
    }
}
