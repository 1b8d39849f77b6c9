/*
 * Delayed task that reveals the gesture view and starts a gesture animation built from it and the
 * target view. The animation is kept on the activity so it can be disposed later.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

/** 播放手势动画 */
public class GestureAnimRunnable implements Runnable {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public GestureAnimRunnable(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing gestureRunnable first marks the pending task as done.
        activity.gestureRunnable = null;
        activity.gestureView.setVisibility(View.VISIBLE);
        activity.gestureAnimation = AnimationCreator.createGestureAnimation(activity.gestureView, activity.targetView, 0);
    }
}
