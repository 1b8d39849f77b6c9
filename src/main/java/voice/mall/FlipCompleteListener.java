package voice.mall;

import android.view.View;
import android.view.animation.Animation;

import com.xlx.speech.voicereadsdk.ui.widget.Rotate3DView;

/**
 * Ends a card turn: the back side shows and the card may turn again.
 */
public class FlipCompleteListener implements Animation.AnimationListener {
    public final Rotate3DView rotateView;
    public final View backView;

    public FlipCompleteListener(Rotate3DView rotateView, View backView) {
        this.rotateView = rotateView;
        this.backView = backView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        rotateView.rotating = false;
        rotateView.showingBack = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
