/*
 * Static helpers that read screen size, density and status-bar height from Android resources,
 * caching one DisplayMetrics in a shared static field. Only initDisplayMetrics and getDensityDpi
 * fill that cache, and only when given a non-null Context; once set, it is never replaced. The
 * screen-size and dp helpers ignore the cache and read fresh metrics from their own Context.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

import runtime.AppContextHolder;

public abstract class DisplayUtils {
    /**
     * Stays null until a call with a non-null Context fills it.
     */
    public static DisplayMetrics displayMetrics;

    public static int getStatusBarHeight() {
        int i = 0;
        // Looks up the platform's status_bar_height dimen by name; an identifier of 0 means it is
        // not defined.
        int identifier = AppContextHolder.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            try {
                i = AppContextHolder.getContext().getResources().getDimensionPixelSize(identifier);
            } catch (Exception e) {
            }
        }
        // i is still 0 if the lookup failed or threw. With nothing cached, the fallback also
        // yields 0, because initDisplayMetrics(null) does nothing.
        if (i == 0) {
            initDisplayMetrics(null);
            // Fall back to 25dp when the system dimension is unavailable
            return (int) ((displayMetrics != null ? displayMetrics.density : 0.0f) * 25.0f);
        }
        return i;
    }

    public static void initDisplayMetrics(Context context) {
        if (displayMetrics == null && context != null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    public static int getDensityDpi(Context context) {
        if (displayMetrics == null && context != null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics != null ? displayMetrics.densityDpi : 0;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
        return metrics != null ? metrics.heightPixels : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
        return metrics != null ? metrics.widthPixels : 0;
    }

    public static int dpToPixels(Context context, float f) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 10dp gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) ((metrics.density * f) + 0.5f);
    }
}
