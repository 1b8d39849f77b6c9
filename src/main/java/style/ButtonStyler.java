package style;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Fills a download button's background up to the download's progress.
 */
public class ButtonStyler {
    /** percent 0..100, shown through the background's level (0..10000). */
    public static void setProgress(TextView button, int percent) {
        Drawable background = button.getBackground();
        if (background != null) {
            background.setLevel(Math.max(0, Math.min(100, percent)) * 100);
        }
    }

    public static void reset(TextView button) {
        Drawable background = button.getBackground();
        if (background != null) {
            background.setLevel(0);
        }
    }
}
