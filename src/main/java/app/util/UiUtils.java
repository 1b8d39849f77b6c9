package app.util;

import android.content.Context;
import android.widget.Toast;

import runtime.AppContext;

/**
 * Reader messages by key: the app's string of that name, shown as a toast.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** The string resource named key, or the key itself when the app has none. */
    public static String getString(String key) {
        Context context = AppContext.getContext();
        if (context == null) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    public static void showToast(String text) {
        Context context = AppContext.getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
