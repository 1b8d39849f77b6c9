package app.command.url;

import android.text.TextUtils;

/**
 * Appends query parameters to URLs.
 */
public class ParamUrlBuilder {
    private static final ParamUrlBuilder INSTANCE = new ParamUrlBuilder();

    public static ParamUrlBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Adds key=value to url, with "?" or "&" as the url needs; the value comes URL-encoded
     * (NovelUtility.buildWebParams encodes it).
     */
    public String buildUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + key + "=" + (value == null ? "" : value);
    }
}
