/*
 * Closes the voice player activity when its animation ends or is cancelled, so the activity closes
 * on either path. Starting the animation only runs the adapter's default.
 */
package novel.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

public class VoicePlayerCloseAnimatorListener extends AnimatorListenerAdapter {
    public final NovelVoicePlayerActivity activity;

    public VoicePlayerCloseAnimatorListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Android's animators also call onAnimationEnd after onAnimationCancel, so close() can run
        // twice for a cancelled animation.
        activity.close();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.close();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
