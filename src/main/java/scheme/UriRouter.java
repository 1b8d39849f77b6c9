package scheme;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import runtime.AppContextHolder;

/**
 * Routes a link from outside a page (a push, a widget, another app) to the screen of the app that
 * serves it, and logs how each routed call ended.
 */
public final class UriRouter {
    public static final String TAG = "UriRouter";

    private UriRouter() {
    }

    /** Returns whether one of the app's routes took the link. */
    public static boolean handle(Uri uri, String source) {
        if (uri == null) {
            return false;
        }
        NullableUriHolder holder = new NullableUriHolder(uri, source);
        Context context = AppContextHolder.getAppContext();
        boolean handled = context != null
                && DefaultSchemeHandler.getInstance().invoke(context, holder.uriString, false);
        if (handled) {
            reportSuccess(holder.source, holder.uriString);
        } else {
            reportFailure(holder.uriString, "no route");
        }
        return handled;
    }

    public static boolean handleWithKey(String source, Uri uri) {
        return handle(uri, source);
    }

    public static void reportSuccess(String source, String uriString) {
        Log.d(TAG, "routed " + uriString + " from " + source);
    }

    public static void reportFailure(String uriString, String reason) {
        Log.w(TAG, "cannot route " + uriString + ": " + reason);
    }
}
