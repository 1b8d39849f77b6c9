// Stands in for the outside voice-ad SDK (com.xlx.speech): the page with the advertised app's details.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.view.View;

import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;

public class SpeechVoiceAppInfoActivity extends SpeechVoiceBaseActivity {
    public InfoHelper infoHelper = new InfoHelper();
    public View detailView;
    public View guideLayout;
    public AnimationCreator.AnimationDisposable guideAnimation;
    public boolean finishOnClick;

    public static class InfoHelper {
        public void showDetail(View detailView, boolean animate) {
            if (detailView != null) {
                detailView.setVisibility(View.VISIBLE);
            }
        }
    }
}
