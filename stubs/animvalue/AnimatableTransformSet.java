// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import android.graphics.PointF;

/** A layer's transform: anchor, position, scale, opacity, rotation and start/end opacity. */
public class AnimatableTransformSet {
    public final AnimatablePointPath anchorPoint;
    public final DownloadCallback<PointF, PointF> position;
    public final AnimatableScale scale;
    public final AnimatableFloat opacity;
    public final AnimatableIntValue rotation;
    public final AnimatableFloat startOpacity;
    public final AnimatableFloat endOpacity;

    public AnimatableTransformSet(AnimatablePointPath anchorPoint, DownloadCallback<PointF, PointF> position,
                                  AnimatableScale scale, AnimatableFloat opacity, AnimatableIntValue rotation,
                                  AnimatableFloat startOpacity, AnimatableFloat endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.opacity = opacity;
        this.rotation = rotation;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
