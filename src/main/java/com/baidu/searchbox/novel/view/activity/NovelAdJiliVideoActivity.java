package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.chapter.AdResponse;
import novel.shelf.NovelStatUtils;
import reward.RewardAd2;

/**
 * The reward ("jili") video screen. It is opened with the ad to play ("no_ad_invoke_encourage_video_data_info"
 * or "novel_ad_video_info") and the path that opened it ("source_invoke_encourage_video"). When it
 * closes it posts NovelAdJiliVideoView.d_2 if the video was watched to the end, else c_2; the reward
 * is granted only on d_2. Playing is the reward video SDK's job, which is outside code: nothing
 * plays here, so the video counts as not completed until onVideoCompleted() is called.
 */
public class NovelAdJiliVideoActivity extends Activity {

    public RewardAd2 rewardAd;
    public AdResponse adVideoInfo;
    public int invokeSource;
    public String bookId;
    public String chapterId;
    public int reward;
    public int chapterPrice;
    /** Request keys for the follow-up ad request; set by the video SDK, none by this screen. */
    public String pid;
    public String token;
    public int adId;
    public boolean videoCompleted;
    public NovelAdJiliVideoView videoView;

    public static String getPid(NovelAdJiliVideoActivity activity) {
        return activity.pid;
    }

    public static String getToken(NovelAdJiliVideoActivity activity) {
        return activity.token;
    }

    public static int getAdId(NovelAdJiliVideoActivity activity) {
        return activity.adId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardAd = (RewardAd2) getIntent().getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        adVideoInfo = (AdResponse) getIntent().getSerializableExtra("novel_ad_video_info");
        invokeSource = getIntent().getIntExtra("source_invoke_encourage_video", 0);
        bookId = getIntent().getStringExtra("bookid");
        chapterId = getIntent().getStringExtra("chapterID");
        reward = getIntent().getIntExtra("reward", 0);
        chapterPrice = getIntent().getIntExtra("chapter_price", 0);
        videoView = new NovelAdJiliVideoView(this);
        setContentView(videoView);
    }

    /** Called by the player when the video was watched to the end. */
    public void onVideoCompleted() {
        videoCompleted = true;
    }

    @Override
    public void finish() {
        if (!isFinishing()) {
            NovelStatUtils.postEvent(videoCompleted ? new NovelAdJiliVideoView.d_2() : new NovelAdJiliVideoView.c_2());
        }
        super.finish();
    }

    /** Takes the ad that came back for the follow-up request. */
    public class AdResponseRunnable implements Runnable {
        public final AdResponse data;

        public AdResponseRunnable(AdResponse data) {
            this.data = data;
        }

        @Override
        public void run() {
            if (data != null) {
                adVideoInfo = data;
            }
        }
    }

    /** The follow-up request failed: there is nothing to play, so the screen closes not completed. */
    public class AdErrorRunnable implements Runnable {
        public final String message;

        public AdErrorRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            finish();
        }
    }
}
