// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import android.graphics.PointF;
import java.util.List;

import animframe.KeyframeData;

/** Animatable shape (its vertices). */
public class AnimatableShape extends BaseAnimatable<List<PointF>> {
    public AnimatableShape(List<KeyframeData<List<PointF>>> keyframes) {
        super(keyframes);
    }
}
