/*
 * Loads a TTS reward video and opens the video screen for it, tagged with source 5000. grantReward
 * spends one unit of RewardState5000.remainingCount and requests a load. The success callback
 * routes the ad to showRewardVideo, while the failure callback calls grantReward again, so
 * failures retry until the count reaches zero.
 */
package novel.shelf;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import net.NetworkUtils;
import net.TaskCallback;

import reward.RewardAd2;

import novel.ad.VelroRaRepository;

import runtime.AppContext;

import app.ui.util.ToastUtils;

public final class RewardVideoProvider5000 implements TaskCallback {

  @Override
  public void grantReward() {
    // Example: a count of 2 allows two loads. After two failures, the third call finds 0, shows
    // the sold-out toast and stops.
    if (RewardState5000.remainingCount > 0) {
      // 递减计数
      RewardState5000.remainingCount--;
    } else {
      // 如果没有次数了，提示并直接返回，不再进行后续加载
      ToastUtils.makeText(AppContext.getContext(), "本次福利已抢光，请再试一次").show(false);
      return;
    }
    VelroRaRepository.instance
        .loadTtsReward(
            new Reward5000SuccessAdapter(this),
            new Reward5000FailureAdapter(this)
        );
  }

  @Override
  public void showRewardVideo(Object obj) {
    RewardAd2 videoObj = (RewardAd2) obj;
    if (null != videoObj) {
      // Source 5000 is written both on the ad object and as an intent extra for the video screen.
      videoObj.invokeSource = 5000;
      Intent intent = new Intent(AppContext.getContext(), NovelAdJiliVideoActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(
          "no_ad_invoke_encourage_video_data_info",
          videoObj
      );
      intent.putExtra(
          "source_invoke_encourage_video",
          5000
      );
      NetworkUtils.startActivitySafely(AppContext.getContext(), intent);
    } else {
      // A null ad gets the same sold-out toast as an exhausted count.
      ToastUtils.makeText(AppContext.getContext(), "本次福利已抢光，请再试一次").show(false);
    }
  }
}
