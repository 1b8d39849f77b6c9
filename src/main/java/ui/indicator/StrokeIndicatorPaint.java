/*
 * Keeps a second, anti-aliased stroke Paint whose width is read from the config once, in the
 * constructor, so later width changes in the config do not reach it.
 */
package ui.indicator;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import config.IndicatorConfig;

public class StrokeIndicatorPaint extends IndicatorPaint {

    public Paint strokePaint;

    public StrokeIndicatorPaint(@NonNull Paint paint, @NonNull IndicatorConfig indicator) {
        super(paint, indicator);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(indicator.getStrokeWidth());
    }
}
