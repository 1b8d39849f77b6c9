package url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL helpers: telling web addresses from router commands and encoding query values.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
