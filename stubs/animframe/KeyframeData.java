// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animframe;

import android.view.animation.Interpolator;

import anim.Keyframe;
import scene.AnimationComposition;

/** A parsed keyframe. */
public class KeyframeData<T> extends Keyframe<T> {
    public KeyframeData(AnimationComposition composition, T startValue, T endValue, Interpolator interpolator,
                        float startFrame, Float endFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, endFrame);
    }

    public KeyframeData(T value) {
        super(value);
    }
}
