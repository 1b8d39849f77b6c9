package easybrowse;

import android.content.Context;

import java.util.HashMap;

import runtime.AppContext;
import scheme.CallbackHandler;
import scheme.NullableUriHolder;

/**
 * The host side of the easy-browse pages: a listener told each time a page is opened from a scheme.
 */
public class EasyBrowseRuntime {
    public static final boolean DEBUG = AppContext.DEBUG;

    public interface SchemeListener {
        void onSchemeInvoke(Context context, NullableUriHolder uri, CallbackHandler handler, String action,
                HashMap<String, String> params);
    }

    public static final EasyBrowseRuntime instance = new EasyBrowseRuntime();

    public SchemeListener listener;

    public static EasyBrowseRuntime getInstance() {
        return instance;
    }

    public void onSchemeInvoke(Context context, NullableUriHolder uri, CallbackHandler handler, String action,
            HashMap<String, String> params) {
        if (listener != null) {
            listener.onSchemeInvoke(context, uri, handler, action, params);
        }
    }
}
