/*
 * Maps an animator fraction t to a point on a cubic Bézier curve from the start value to the end
 * value, bent by two fixed control points; each call returns a new PointF.
 */
package voice.mall;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class CubicBezierEvaluator implements TypeEvaluator {
    public PointF startControl;
    public PointF endControl;

    public CubicBezierEvaluator(PointF startControl, PointF endControl) {
        this.startControl = startControl;
        this.endControl = endControl;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;

        // At t 0.5 the four points weigh 1/8, 3/8, 3/8 and 1/8; t 0 returns start and t 1 returns
        // end.
        PointF result = new PointF();

        //下面是三阶贝塞尔曲线公式的具体实现
        result.x = start.x * (1 - t) * (1 - t) * (1 - t)
                + 3 * startControl.x * t * (1 - t) * (1 - t)
                + 3 * endControl.x * t * t * (1 - t)
                + end.x * t * t * t;
        result.y = start.y * (1 - t) * (1 - t) * (1 - t)
                + 3 * startControl.y * t * (1 - t) * (1 - t)
                + 3 * endControl.y * t * t * (1 - t)
                + end.y * t * t * t;

        return result;
    }
}
