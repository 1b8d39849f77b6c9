// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animkeyframe;

import android.graphics.Path;
import android.graphics.PointF;

import anim.CacheValue;
import animframe.KeyframeData;

/** A point keyframe that also holds the path from its start point to its end point. */
public class PathKeyframe extends KeyframeData<PointF> {
    public Path path;

    public PathKeyframe(CacheValue composition, KeyframeData<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.startFrame, keyframe.endFrame);
        startControlPoint = keyframe.startControlPoint;
        endControlPoint = keyframe.endControlPoint;
        if (startValue != null && endValue != null && !startValue.equals(endValue.x, endValue.y)) {
            path = new Path();
            path.moveTo(startValue.x, startValue.y);
            if (startControlPoint != null && endControlPoint != null) {
                path.cubicTo(startValue.x + startControlPoint.x, startValue.y + startControlPoint.y,
                        endValue.x + endControlPoint.x, endValue.y + endControlPoint.y, endValue.x, endValue.y);
            } else {
                path.lineTo(endValue.x, endValue.y);
            }
        }
    }
}
