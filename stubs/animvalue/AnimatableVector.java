// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import android.graphics.PointF;
import java.util.List;

import animframe.KeyframeData;

/** Animatable two-number vector. */
public class AnimatableVector extends BaseAnimatable<PointF> {
    public AnimatableVector(List<KeyframeData<PointF>> keyframes) {
        super(keyframes);
    }
}
