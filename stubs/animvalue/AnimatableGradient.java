// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;


import java.util.List;

import animframe.KeyframeData;

/** Animatable gradient (positions then colours). */
public class AnimatableGradient extends BaseAnimatable<float[]> {
    public AnimatableGradient(List<KeyframeData<float[]>> keyframes) {
        super(keyframes);
    }
}
