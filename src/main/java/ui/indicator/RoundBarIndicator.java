/*
 * Draws a bar-style indicator, for IndicatorBarItem only. It paints a circle at the indicator
 * point, then a rounded bar that runs from the item's start to its end along the configured
 * orientation and is as wide as the item's thickness. The rect field inherited from
 * RoundRectIndicator is overwritten on each call.
 */
package ui.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import model.IndicatorItem;
import shape.IndicatorBarItem;
import config.IndicatorConfig;
import config.Orientation;

public class RoundBarIndicator extends RoundRectIndicator {
    public RoundBarIndicator(@NonNull Paint paint, @NonNull IndicatorConfig indicator) {
        super(paint, indicator);
    }

    @Override
    public void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorItem indicatorItem, int indicatorX, int indicatorY) {
        if (!(indicatorItem instanceof IndicatorBarItem)){
            return;
        }
        IndicatorBarItem item = (IndicatorBarItem) indicatorItem;

        int start = item.start;
        int end = item.end;
        // Half the thickness, by integer division: thickness 10 gives 5, so a horizontal bar at y
        // 40 runs from 35 to 45; thickness 9 gives 4, an 8-pixel bar.
        int h = item.thickness / 2;

        int radius = indicator.radius;
        int colorCircle = indicator.circleColor;
        int colorRect = indicator.rectColor;

        if (indicator.getOrientation() == Orientation.HORIZONTAL) {

            rect.left = start;
            rect.right = end;
            rect.top = indicatorY - h;
            rect.bottom = indicatorY + h;

        } else {

            rect.left = indicatorX - h;
            rect.right = indicatorX + h;
            rect.top = start;
            rect.bottom = end;
        }

        paint.setColor(colorCircle);
        canvas.drawCircle(indicatorX, indicatorY, radius, paint);

        paint.setColor(colorRect);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
