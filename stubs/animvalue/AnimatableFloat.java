// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;


import java.util.List;

import animframe.KeyframeData;

/** Animatable number. */
public class AnimatableFloat extends BaseAnimatable<Float> {
    public AnimatableFloat(List<KeyframeData<Float>> keyframes) {
        super(keyframes);
    }
}
