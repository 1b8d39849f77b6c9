/*
 * Handles the outcome of loading an encourage video ad for a VelroRaEncourageController. A loaded
 * RewardAd2 opens NovelAdJiliVideoActivity from the application context, unless that activity is
 * already on top. A failure reloads through VelroRaRepository while the controller's VideoReward
 * still has retries left. The reload callbacks call the controller's videoCallback again, so each
 * failure passes back through onFailure and spends one retry from the count kept on the shared
 * VideoReward.
 */
package app.novel.ad;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.example.novelaarmerge.R;

import novel.ad.VelroRaRepository;

import app.chapter.VideoReward;

import app.ui.util.ToastUtils;

import net.NetworkUtils;
import net.TaskCallback;

import reward.RewardAd2;

import runtime.AppContext;

import novel.shelf.NovelStatUtils;

public class EncourageVideoLoader implements TaskCallback<RewardAd2> {
    public final VelroRaEncourageController controller;

    public EncourageVideoLoader(VelroRaEncourageController controller) {
        this.controller = controller;
    }

    @Override // net.TaskCallback
    public void onSuccess(RewardAd2 adInfo) {
        Activity activity = NovelStatUtils.getTopActivity();
        // Returning when the video activity is already the top activity keeps a second success
        // from stacking another copy of it.
        if (activity != null && TextUtils.equals(activity.getClass().getName(), NovelAdJiliVideoActivity.class.getName())) {
            return;
        }
        // A null ad skips the launch and falls through to the parse-failure toast below.
        if (adInfo != null) {
            Intent intent = new Intent(AppContext.getAppContext(), NovelAdJiliVideoActivity.class);
            // The new task is needed because the start uses the application context instead of
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adInfo);
            intent.putExtra("source_invoke_encourage_video", 2000);
            NetworkUtils.startActivitySafely(AppContext.getAppContext(), intent);
            return;
        }
        ToastUtils.makeTextRes(AppContext.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
    }

    @Override // net.TaskCallback
    public void onFailure() {
        // retry while attempts remain, otherwise reset the counter and report the failure
        VideoReward adInfo = this.controller.adInfo;
        // Example with retryNum 2 and retryCount 2: the first two failures reload while retryNum
        // drops to 1, then 0; the third failure finds 0, restores retryNum to 2 and shows the
        // toast.
        if (adInfo != null && adInfo.retryNum > 0) {
            adInfo.retryNum--;
            // isSecondVideo picks the same repository call the controller used for the first
            // request, so a retry repeats that request type.
            if (this.controller.isSecondVideo) {
                VelroRaRepository.instance.loadChapterEndReward(new LoaderSuccessCallback(this), new LoaderFailCallback(this));
            } else {
                VelroRaRepository.instance.loadAd(new LoaderSuccessRetryCallback(this), new LoaderFailRetryCallback(this));
            }
        } else {
            // A null adInfo never retries and goes straight to the toast.
            if (adInfo != null) {
                adInfo.retryNum = adInfo.retryCount;
            }
            ToastUtils.makeTextRes(AppContext.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
        }
    }
}
