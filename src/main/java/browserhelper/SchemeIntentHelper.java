package browserhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.NetworkUtils;
import scheme.DefaultSchemeHandler;
import scheme.NullableUriHolder;

/**
 * Turns an easy-browse scheme into the browser page's intent: the page url, the remaining params as
 * extras, the page style and the launch flags.
 */
public class SchemeIntentHelper {
    public static final SchemeIntentHelper instance = new SchemeIntentHelper();

    public static SchemeIntentHelper getInstance() {
        return instance;
    }

    /** A url that is itself one of the app's own links goes to the app's scheme handler instead. */
    public boolean intercept(Context context, NullableUriHolder uri) {
        String url = uri.params.get("url");
        if (url == null || !url.startsWith(DefaultSchemeHandler.SCHEME + "://")) {
            return false;
        }
        return uri.checkOnly || DefaultSchemeHandler.getInstance().invoke(context, url);
    }

    /** The page url; it is taken out of params so it does not travel again as an extra. */
    public String buildUrl(NullableUriHolder uri, HashMap<String, String> params) {
        return params.remove("url");
    }

    public void fillIntent(HashMap<String, String> params, Intent intent) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }

    public void fillIntentStyle(HashMap<String, String> params, Intent intent) {
        String style = params.get("pageStyle");
        if (!TextUtils.isEmpty(style)) {
            intent.putExtra("style", style);
        }
    }

    public void fillIntentFlags(HashMap<String, String> params, Intent intent) {
        if (TextUtils.equals(params.get("newtask"), "1")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public boolean launch(Context context, String url, Intent intent) {
        intent.putExtra("bdsb_light_start_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return NetworkUtils.startActivitySafely(context, intent);
    }
}
