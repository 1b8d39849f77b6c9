// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import android.graphics.PointF;
import java.util.List;

import animframe.KeyframeData;

/** Animatable point along a path (the origin when not given). */
public class AnimatablePointPath extends BaseAnimatable<PointF> {
    public AnimatablePointPath(List<KeyframeData<PointF>> keyframes) {
        super(keyframes);
    }

    public AnimatablePointPath() {
        super(new PointF(0f, 0f));
    }
}
