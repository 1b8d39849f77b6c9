package ttsad;

import com.example.novelaarmerge.R;

import app.novel.model.TtsMultiRolesInfo;
import app.ui.util.ToastUtils;
import novel.ad.RetryCallback;
import novel.ad.VelroRaRepository;
import runtime.AppContext;

/**
 * The multi-role trial reward ad failed to load: it is loaded again while the offer's retries
 * last, then the failure is shown.
 */
public class MultiRoleRewardListener implements RetryCallback {
    @Override
    public void onFail() {
        TtsMultiRolesInfo info = TtsMultiAdHolder.data;
        if (info != null && info.retryNum > 0) {
            info.retryNum--;
            VelroRaRepository.instance.loadTtsMultiRolesReward(new MultiRoleRewardHandler(), new MultiRoleRewardListener());
            return;
        }
        ToastUtils.makeTextRes(AppContext.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
    }
}
