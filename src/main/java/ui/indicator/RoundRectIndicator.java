/*
 * Draws a dot-style indicator, for IndicatorDotItem only. It paints a circle of the configured
 * radius at the indicator point, then a rounded rectangle that runs from the item's start to its
 * end along the orientation and is two radii wide, so its ends round to match the circle. Other
 * item types draw nothing.
 */
package ui.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import model.IndicatorItem;
import shape.IndicatorDotItem;
import config.IndicatorConfig;
import config.Orientation;

public class RoundRectIndicator extends IndicatorPaint {

    public RoundRectIndicator(@NonNull Paint paint, @NonNull IndicatorConfig indicator) {
        super(paint, indicator);
    }

    /**
     * Shared by every draw call and by RoundBarIndicator; each call rewrites all four edges before
     * drawing.
     */
    public RectF rect = new RectF();

    public void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorItem indicatorItem, int indicatorX, int indicatorY) {
        if (!(indicatorItem instanceof IndicatorDotItem)) {
            return;
        }
        IndicatorDotItem item = (IndicatorDotItem) indicatorItem;
        int start = item.start;
        int end = item.end;

        int radius = indicator.radius;
        int colorCircle = indicator.circleColor;
        int colorRect = indicator.rectColor;

        if (indicator.getOrientation() == Orientation.HORIZONTAL) {

            rect.left = start;
            rect.right = end;
            rect.top = indicatorY - radius;
            rect.bottom = indicatorY + radius;

        } else {
            rect.left = indicatorX - radius;
            rect.right = indicatorX + radius;
            rect.top = start;
            rect.bottom = end;
        }

        // The circle is drawn first, so the rectangle covers it where they overlap.
        paint.setColor(colorCircle);
        canvas.drawCircle(indicatorX, indicatorY, radius, paint);

        paint.setColor(colorRect);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
