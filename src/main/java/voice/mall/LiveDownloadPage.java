/*
 * Adds live counters to the landing download page: a download count and a join banner naming the
 * latest user. initViews logs a page view, finds the views and hides both counter layouts by
 * alpha. updateData then fades them in as the numbers change, and keeps the banner's show
 * animation in animatorSet so a running one is not restarted.
 */
package voice.mall;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.voice.ui.DebounceHandler;
import app.voice.ui.ImageLoader;
import com.xlx.speech.activity.ActivityContext;
import com.xlx.speech.voicereadsdk.R;
import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.component.media.video.IVideoPlayer;

import java.util.HashMap;

import event.EventTracker;

public class LiveDownloadPage extends LandingDownloadPage {

    public ImageView commentIcon;
    public TextView downloadNumText;
    public TextView downloadTitleText;
    public View downloadNumLayout;
    public View joinLayout;
    public TextView joinInfoText;

    public int lastUserNum;
    public int downloadNum = 0;
    public AnimatorSet animatorSet;

    public LiveDownloadPage(@NonNull ActivityContext context, IVideoPlayer videoPlayer, DebounceHandler debounceHandler) {
        super(context, videoPlayer, debounceHandler);
    }

    @Override
    public void initViews() {
        super.initViews();
        HashMap map = new HashMap<>();
        map.put("type", "3");
        map.put("page_type", getPageType());
        EventTracker.trackEvent("live_page_view", map);
        commentIcon = (ImageView) findViewById(R.id.xlx_voice_iv_comment_icon);
        downloadNumText = (TextView) findViewById(R.id.xlx_voice_tv_download_num);
        downloadTitleText = (TextView) findViewById(R.id.xlx_voice_tv_title_download);
        downloadNumLayout = findViewById(R.id.xlx_voice_layout_download_num);
        // Hidden by alpha so they can fade in later; updateData reads this alpha before showing
        // the join banner.
        downloadNumLayout.setAlpha(0f);
        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinLayout.setAlpha(0f);
        joinInfoText = (TextView) findViewById(R.id.xlx_voice_tv_join_info);
        // Starts a scale animation on the inherited download button with factor 0.92.
        startScaleAnimation(downloadButton, 0.92f);
    }

    @Override
    public void bindPageResult(OverPageResult result) {
        super.bindPageResult(result);
        ImageLoader.getInstance().loadImage(container, result.getSponsorLogo(), commentIcon);
        downloadTitleText.setText(String.format("下载【%s】x", result.getAppName()));
    }

    @Override
    public void resetViews() {
        super.resetViews();
        // The null checks let resetViews run before initViews has found these views.
        if (downloadNumLayout != null) {
            downloadNumLayout.setAlpha(0f);
        }
        if (joinLayout != null) {
            joinLayout.setAlpha(0f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v3;
    }

    @Override
    public String getPageType() {
        return "download";
    }

    @Override
    public void updateData(LiveVideoDataInfo info) {
        super.updateData(info);
        downloadNumText.setText(String.format("%d ", info.getNumMap().getDownloadNum()));
        // Fires only for a nonzero count that differs from the last one. A sequence of 0 then 5
        // shows the banner for 5, but 5, 0, 5 does not show it again, because lastUserNum stays 5
        // through the 0.
        if (info.getNumMap().getUserNum() != 0 && lastUserNum != info.getNumMap().getUserNum()) {
            lastUserNum = info.getNumMap().getUserNum();
            joinInfoText.setText(String.format("%s来了", info.getNumMap().getLastUser()));
            // The banner animation starts only when no show animation is running and the download
            // count layout is still hidden.
            if (!isAnimating(animatorSet) && downloadNumLayout.getAlpha() == 0) {
                animatorSet = playShowAnimation(joinLayout);
            }
        }
        // downloadNum starts at 0, so the first nonzero count fades the count layout in; a count
        // that stays 0 never does.
        if (downloadNum != info.getNumMap().getDownloadNum()) {
            downloadNumText.setText(String.format("%d ", info.getNumMap().getDownloadNum()));
            downloadNum = info.getNumMap().getDownloadNum();
            if (!isAnimating(animatorSet)) {
                animateAlpha(downloadNumLayout, true);
            }
        }

    }
}
