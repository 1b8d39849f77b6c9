// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;


import java.util.List;

import animframe.KeyframeData;

/** Animatable colour. */
public class AnimatableColor extends BaseAnimatable<Integer> {
    public AnimatableColor(List<KeyframeData<Integer>> keyframes) {
        super(keyframes);
    }
}
