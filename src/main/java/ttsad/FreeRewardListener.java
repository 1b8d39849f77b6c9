package ttsad;

import com.example.novelaarmerge.R;

import app.novel.model.TtsRewardInfo;
import app.ui.util.ToastUtils;
import novel.ad.RetryCallback;
import novel.ad.VelroRaRepository;
import runtime.AppContext;

/**
 * The free-listening reward ad failed to load: it is loaded again while the offer's retries last,
 * then the failure is shown.
 */
public class FreeRewardListener implements RetryCallback {
    @Override
    public void onFail() {
        TtsRewardInfo info = TtsFlowHolder.flowData;
        if (info != null && info.retryNum > 0) {
            info.retryNum--;
            VelroRaRepository.instance.loadTtsReward(new FreeRewardHandler(), new FreeRewardListener());
            return;
        }
        ToastUtils.makeTextRes(AppContext.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
    }
}
