// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;


import java.util.List;

import animframe.KeyframeData;

/** Animatable whole number (0 when not given). */
public class AnimatableIntValue extends BaseAnimatable<Integer> {
    public AnimatableIntValue(List<KeyframeData<Integer>> keyframes) {
        super(keyframes);
    }

    public AnimatableIntValue() {
        super(0);
    }
}
