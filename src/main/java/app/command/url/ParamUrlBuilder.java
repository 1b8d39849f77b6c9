package app.command.url;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Appends query parameters to URLs.
 */
public class ParamUrlBuilder {
    private static final ParamUrlBuilder INSTANCE = new ParamUrlBuilder();

    public static ParamUrlBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Adds key=value (value URL-encoded) to url, with "?" or "&" as the url needs.
     */
    public String buildUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = "";
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + key + "=" + encoded;
    }
}
