/*
 * Mirrors download state on the landing activity's download button and progress view. Pausing
 * shows a resume label and progress shows the percentage. Completion or installation switches to
 * an install or open label. Once an over-page result has loaded, its button message replaces those
 * default labels.
 */
package app.listeners;

import com.xlx.speech.download.DownloadHelper;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

import helper.ProgressViewHelper;

/** 下载状态监听，更新按钮文字与进度 */
public class DownloadProgressListener implements DownloadHelper.DownloadListener {

    public final SpeechVoicePopupWhiteLandingActivity activity;

    public DownloadProgressListener(SpeechVoicePopupWhiteLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
        activity.downloadButton.setText("继续");
    }

    @Override
    public void onComplete() {
        ProgressViewHelper.complete(activity.progressView);
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onProgress(int progressPct) {
        // The doubled percent sign produces a literal percent, so 42 is shown as "(42%)" after the
        // text.
        String progress = String.format("正在加速下载中(%d%%)", progressPct);
        activity.downloadButton.setText(progress);
        ProgressViewHelper.setProgress(activity.progressView, progressPct);
    }

    @Override
    public void onInstalled(String packageName) {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "打开");
    }
}
