/*
 * Reads screen size, status bar height and dp-to-pixel values from the display metrics of the
 * global AppContext. The width and height getters return 0 when there is no context.
 * getStatusBarHeight and dpToPx call into the context directly and need one to exist.
 * displayMetrics is a cache filled only by the status bar fallback.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import runtime.AppContext;

public abstract class ScreenUtils {
    public static DisplayMetrics displayMetrics;

    public static int getScreenWidth() {
        AppContext.getContext();
        Context context = AppContext.getContext();
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : null;
        return metrics != null ? metrics.widthPixels : 0;
    }

    public static int getScreenHeight() {
        AppContext.getContext();
        Context context = AppContext.getContext();
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : null;
        return metrics != null ? metrics.heightPixels : 0;
    }

    public static int getStatusBarHeight() {
        Resources resources = AppContext.getContext().getResources();
        // Looks up the platform's own status_bar_height dimension; an id of 0 means it was not
        // found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            try {
                statusBarHeight = AppContext.getContext().getResources()
                        .getDimensionPixelSize(resourceId);
            } catch (Exception e) {
            }
        }
        // If the lookup failed, threw or gave 0, falls back to 25 dp, e.g. density 3.0 gives 75
        // px. Without metrics the result is 0.
        if (statusBarHeight == 0) {
            if (displayMetrics == null) {
                Context context = AppContext.getContext();
                context = context != null ? context : AppContext.getContext();
                if (context != null)
                    displayMetrics = context.getResources().getDisplayMetrics();
            }
            statusBarHeight = (int) ((displayMetrics != null ? displayMetrics.density : 0) * 25);
        }
        return statusBarHeight;
    }

    public static int dpToPx(float dp) {
        Resources resources = AppContext.getContext().getResources();
        //dpi/160=scale值(即我们约称为的倍数)
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        //dp*scale=px
        final float scale = displayMetrics.density;
        // Adds 0.5 to round to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * scale + 0.5f);
    }
}
