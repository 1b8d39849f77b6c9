/*
 * Maps an animator fraction t to a point on a quadratic Bézier curve from the start value to the
 * end value through one fixed control point, returning a new PointF each call.
 */
package voice.mall;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class QuadraticBezierEvaluator implements TypeEvaluator {
    public PointF controlPoint;

    public QuadraticBezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;

        // At t 0.5 the weights are 1/4, 1/2 and 1/4.
        PointF result = new PointF();

        //下面是二阶贝塞尔曲线公式的具体实现
        result.x = (1 - t) * (1 - t) * start.x
                + 2 * t * (1 - t) * controlPoint.x
                + t * t * end.x;
        result.y = (1 - t) * (1 - t) * start.y
                + 2 * t * (1 - t) * controlPoint.y
                + t * t * end.y;

        return result;
    }
}
