package resource;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * The app's strings and its named preference files.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppContext.getAppContext().getResources().getString(resId);
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
