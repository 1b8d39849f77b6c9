/*
 * Handles a tap on the app-info screen: it shows the detail view, hides the guide layout and stops
 * its animation, then closes the screen only when the activity's finishOnClick flag is set. Every
 * field read or changed here belongs to the activity passed in.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

import app.voice.ui.ClickListenerBase;

/**
 * <p>Description: 详情图片点击
 */
public class AppInfoClickListener extends ClickListenerBase {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoClickListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View clickView) {
        activity.infoHelper.showDetail(activity.detailView, false);
        activity.guideLayout.setVisibility(View.INVISIBLE);
        AnimationCreator.AnimationDisposable guideAnimation = activity.guideAnimation;
        // The guide animation may not have been created, so it is disposed only when non-null.
        if (guideAnimation != null) {
            guideAnimation.dispose();
        }
        if (activity.finishOnClick) {
            activity.finish();
        }
    }
}
