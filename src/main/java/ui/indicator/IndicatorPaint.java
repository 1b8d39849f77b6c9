/*
 * Pairs a caller-supplied Paint with an IndicatorConfig; drawing subclasses recolor that Paint and
 * read sizes and colors from the config.
 */
package ui.indicator;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import config.IndicatorConfig;

public class IndicatorPaint {

    public Paint paint;

    public IndicatorConfig indicator;

    public IndicatorPaint(@NonNull Paint paint, @NonNull IndicatorConfig indicator){
        this.paint = paint;
        this.indicator = indicator;
    }
}
