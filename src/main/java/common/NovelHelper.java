package common;

import android.content.Context;
import android.os.Build;

/**
 * Layout helpers for the reader's pay views.
 */
public class NovelHelper {

    /**
     * True when the window can draw under a status bar the system reports, so content placed at
     * the top has to move down by its height.
     */
    public static boolean needsStatusBarOffset(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 && context.getResources().getDimensionPixelSize(id) > 0;
    }
}
