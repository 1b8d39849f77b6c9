/*
 * Keeps a second Paint of its own, set to anti-aliased stroke style; its width and color are not
 * set here.
 */
package ui.indicator;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import config.IndicatorConfig;

public class StrokeAntiAliasPaint extends IndicatorPaint {

    public Paint strokePaint;

    public StrokeAntiAliasPaint(@NonNull Paint paint, @NonNull IndicatorConfig indicator) {
        super(paint, indicator);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }
}
