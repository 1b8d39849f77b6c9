/*
 * Converts dp to pixels and estimates the pixel height and width of a TextView's text from its
 * text size.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import runtime.AppContext;

public abstract class TextMeasureUtils {
    /**
     * Read when the class loads, so the first use of this class needs AppContext to already hold a
     * context.
     */
    public static final DisplayMetrics displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
    public static DisplayMetrics cachedMetrics;

    static {
        final float density = displayMetrics.density;
    }

    /**
     * Truncates rather than rounds, e.g. 10 dp at density 2.75 gives 27 here where
     * ScreenUtils.dpToPx gives 28. With no cached metrics and no context the result is 0.
     */
    public static int dpToPx(Context context, float dp) {
        //dpi/160=scale值(即我们约称为的倍数)
        //dp*scale=px
        if (cachedMetrics == null) {
            Context mContext = AppContext.getContext();
            mContext = mContext != null ? mContext : AppContext.getContext();
            if (mContext != null)
                cachedMetrics = mContext.getResources().getDisplayMetrics();
        }
        return (int) (dp * (cachedMetrics != null ? cachedMetrics.density : 0));
    }

    public static int getTextHeight(TextView textView) {
        if (textView == null) {
            return 0;
        }
        int height = 0;
        // A fresh Paint gets only the view's text size, so the view's typeface and other paint
        // settings do not affect the measurement.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        if (!TextUtils.isEmpty(textView.getText())) {
            // Font height plus 2 px, e.g. ascent -28.2 and descent 7.4 give ceil(35.6) + 2 = 38.
            // Empty text gives 0.
            height = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2);
        }
        return height;
    }

    public static int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        int width = 0;
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        if (!TextUtils.isEmpty(textView.getText())) {
            // Width of the whole text laid out on one line, truncated; empty or null text gives 0.
            width = (int) paint.measureText(textView.getText().toString());
        }
        return width;
    }
}
