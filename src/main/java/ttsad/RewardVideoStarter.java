package ttsad;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.example.novelaarmerge.R;

import app.ui.util.ToastUtils;
import net.NetworkUtils;
import reward.RewardAd2;
import novel.shelf.NovelStatUtils;
import runtime.AppContext;

/**
 * Opens the reward video screen for a read-aloud reward ad, unless that screen is already on top.
 */
public final class RewardVideoStarter {
    /** Tells the video screen that the read-aloud panel opened it. */
    public static final int SOURCE_TTS = 3000;
    public static final int SOURCE_TTS_MULTI_ROLES = 3001;

    private RewardVideoStarter() {
    }

    public static void start(RewardAd2 adInfo, int source) {
        Activity activity = NovelStatUtils.getTopActivity();
        if (activity != null && TextUtils.equals(activity.getClass().getName(), NovelAdJiliVideoActivity.class.getName())) {
            return;
        }
        if (adInfo == null) {
            ToastUtils.makeTextRes(AppContext.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
            return;
        }
        Intent intent = new Intent(AppContext.getAppContext(), NovelAdJiliVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", adInfo);
        intent.putExtra("source_invoke_encourage_video", source);
        NetworkUtils.startActivitySafely(AppContext.getAppContext(), intent);
    }
}
