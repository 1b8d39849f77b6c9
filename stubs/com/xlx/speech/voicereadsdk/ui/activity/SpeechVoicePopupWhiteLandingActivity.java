// Stands in for the outside voice-ad SDK (com.xlx.speech): the white pop-up landing page with a download button.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xlx.speech.download.DownloadHelper;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;

public class SpeechVoicePopupWhiteLandingActivity extends SpeechVoiceBaseActivity {
    public TextView downloadButton;
    public ProgressBar progressView;
    public OverPageResult overPageResult;
    public DownloadHelper downloadInfo;
    public View overPageView;

    public void showOverPage() {
        if (overPageView != null) {
            overPageView.setVisibility(View.VISIBLE);
        }
        if (downloadButton != null && overPageResult != null) {
            downloadButton.setText(overPageResult.getButtonMsg());
        }
    }
}
