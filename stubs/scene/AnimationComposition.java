// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package scene;

/** A composition's frame range. */
public class AnimationComposition {
    public float startFrame;
    public float endFrame;

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
