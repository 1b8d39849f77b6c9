/*
 * Adds nothing to IndicatorPaint; the constructor only hands the paint and config to it.
 */
package ui.indicator;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import config.IndicatorConfig;

public class GlowIndicatorPaint extends IndicatorPaint {
    public GlowIndicatorPaint(@NonNull Paint paint, @NonNull IndicatorConfig indicator) {
        super(paint, indicator);
    }
}
