package session;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reader session state shared with the web pages.
 */
public class ReaderSessions {
    /**
     * Night mode of the session, passed to the pages a session opens.
     */
    public static boolean nightMode;

    public static void setNightMode(boolean night) {
        nightMode = night;
    }

    /**
     * The URL with the session's night mode added as the "nightmode" parameter (1 or 0); an empty
     * URL is returned as is.
     */
    public static String getSessionUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("nightmode", nightMode ? "1" : "0").build().toString();
    }
}
