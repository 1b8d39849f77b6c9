// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import animframe.ScalePair;
import java.util.List;

import animframe.KeyframeData;

/** Animatable scale. */
public class AnimatableScale extends BaseAnimatable<ScalePair> {
    public AnimatableScale(List<KeyframeData<ScalePair>> keyframes) {
        super(keyframes);
    }

    public AnimatableScale(ScalePair value) {
        super(value);
    }
}
