// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import android.graphics.PointF;

/** A point animated through separate x and y values; either may be missing. */
public class AnimatableSplitPoint implements DownloadCallback<PointF, PointF> {
    public final AnimatableFloat x;
    public final AnimatableFloat y;

    public AnimatableSplitPoint(AnimatableFloat x, AnimatableFloat y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean isStatic() {
        return (x == null || x.isStatic()) && (y == null || y.isStatic());
    }
}
