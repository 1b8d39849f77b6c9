/*
 * Maps download-state callbacks onto the activity's button v. Pause shows a fixed continue label,
 * and progress disposes the activity's animation A before showing the value. The two finished
 * states show the button message from e when e is set.
 */
package app.voice;

import com.xlx.speech.m0.j0_2;
import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class ButtonStateListener implements j0_2.b_2 {
    public final SpeechVoiceSoundFullActivity activity;

    public ButtonStateListener(SpeechVoiceSoundFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.v.setPause("继续");
    }

    @Override
    public void b() {
        // Falls back to a fixed install label when e is null, as the open state below does with
        // its own label.
        activity.v.setText(activity.e != null ? activity.e.getButtonMsg() : "安装");
    }

    @Override
    public void a(int progress) {
        // The animation is disposed once and the field cleared, so later progress calls skip it.
        AnimationCreator.AnimationDisposable animation = activity.A;
        if (animation != null) {
            animation.dispose();
            activity.A = null;
        }
        activity.v.setProgress(progress);
    }

    @Override
    public void a(String packagePath) {
        activity.v.setText(activity.e != null ? activity.e.getButtonMsg() : "打开");
    }
}
