/*
 * On each animation frame, turns the animated fraction into a distance along the measured path and
 * moves and rotates the accessory view to that point.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

/** 让挂件视图沿路径移动并旋转 */
public class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final PathMeasure measure;

    public PathUpdateListener(SpeechVoiceLiveVideoH5Activity activity, PathMeasure measure) {
        this.activity = activity;
        this.measure = measure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();
        float[] position = new float[2];
        float[] tan = new float[2];
        // The fraction times the path length gives the distance, so at fraction 0.5 the view sits
        // halfway along the curve.
        measure.getPosTan(value * measure.getLength(), position, tan);
        // Screen Y grows downward, so negating the path's positive Y moves the view upward.
        activity.accessoryView.setTranslationY(-position[1]);
        activity.accessoryView.setTranslationX(position[0]);
        // Rotation rises linearly from 10 degrees at fraction 0 to 30 degrees at fraction 1.
        activity.accessoryView.setRotation(value * 20 + 10);
    }
}
