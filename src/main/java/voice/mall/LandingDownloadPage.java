/*
 * Base for a landing page that shows an app's icon, name, description and a download button, and
 * mirrors download state on that button. bindData stores the ad detail and over-page result, then
 * registers the page as a callback on a DownloadHelper obtained for the ad. initViews and
 * initListeners find the views and wire the button, and showOverPage fills them. A click reports a
 * download click to the stats API unless the app is already downloaded or installed, then hands
 * the helper and both results to DownloadTracker.
 */
package voice.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xlx.speech.download.DownloadHelper;
import com.xlx.speech.host.AdContainer;
import com.xlx.speech.page.BasePage;
import com.xlx.speech.voicereadsdk.R;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xlx.speech.voicereadsdk.component.media.video.IVideoPlayer;

import java.util.HashMap;

import app.voice.ui.ClickListenerBase;
import app.voice.ui.DebounceHandler;
import app.voice.ui.DownloadTracker;
import app.voice.ui.ImageLoader;
import callback.EmptyCallback;
import api.ApiClient;
import style.ButtonStyler;

/**
 * 下载落地页
 */
public abstract class LandingDownloadPage extends BasePage implements DownloadHelper.Callback {
    /**
     * 广告图标、描述、名字、下载文本
     */
    public ImageView appIconView;
    public TextView descText;
    public TextView nameText;
    public TextView downloadButton;

    /**
     * Null until bindData runs; while it is null, startDownload returns without doing anything.
     */
    public DownloadHelper downloadHelper;

    public LandingDownloadPage(@NonNull AdContainer host, IVideoPlayer player, DebounceHandler progressTicker) {
        super(host, player, progressTicker);
    }

    @Override
    public void onPageExit() {
        super.onPageExit();
    }

    @Override
    public void initViews() {
        super.initViews();
        //广告图标
        appIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        descText = findViewById(R.id.xlx_voice_tv_ad_desc);
        nameText = findViewById(R.id.xlx_voice_tv_ad_name);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        /* 下载按钮 */
        downloadButton.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onSingleClick(View v) {
                startDownload();
            }
        });
    }

    @Override
    public void onDownloadProgress(int percent) {
        // Progress arrives as a whole percent and is shown both as button styling and as text,
        // e.g. 42 gives "42%".
        ButtonStyler.setProgress(downloadButton, percent);

        downloadButton.setText(percent + "%");
    }

    @Override
    public void onDownloadEnd(String error) {
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadReset() {
        ButtonStyler.reset(downloadButton);
        // Prefers the over-page result's button text and falls back to the ad detail's download
        // tips when no over-page result was bound.
        downloadButton.setText(mContext != null ? mContext.getAppButton() : appContext.downloadTipsText);
    }

    @Override
    public void bindData(SingleAdDetailResult adDetail, OverPageResult overPageResult) {
        this.appContext = adDetail;
        this.mContext = overPageResult;
        // Obtained for the ad id, log id and package name, with this page added as a callback so
        // progress and reset events update the button.
        downloadHelper = DownloadHelper.obtain(container, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadHelper.addCallback(this);
    }

    @Override
    public void showOverPage(OverPageResult overPageResult) {
        super.showOverPage(overPageResult);
        ImageLoader.getInstance().loadImage(container, overPageResult.getAppIcon(), appIconView);
        nameText.setText(overPageResult.getAppName());
        descText.setText(overPageResult.getAdIntroduce());
        //下载按钮文本
        downloadButton.setText(overPageResult.getAppButton());
    }

    /**
     * 落地页下载按钮点击
     */
    public void startDownload() {
        if (downloadHelper == null) {
            return;
        }
        // The click is reported only while the app is neither downloaded nor installed; a click on
        // a finished or installed app skips the report but still reaches DownloadTracker below.
        if (!downloadHelper.isCompleted() && !downloadHelper.isInstalled()) {
            // 上报下载点击
            ApiClient statsApi = ApiClient.Holder.INSTANCE;
            String logId = appContext.logId;
            String nickname = getNickname();
            HashMap map = new HashMap<>();
            map.put("logId", logId);
            map.put("nickname", nickname);
            // The request is queued with an EmptyCallback, so its response is not checked.
            statsApi.service.reportDownloadClick(statsApi.buildBody(map)).enqueue(new EmptyCallback<>());
        }

        // Reached on every click once a helper exists, tagged "landing_download_click".
        DownloadTracker.handleClick(container, downloadHelper, mContext, appContext,
                false, true, "landing_download_click");
    }
}
