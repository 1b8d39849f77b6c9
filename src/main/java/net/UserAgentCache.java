/*
 * Builds header strings from a URL, optional extra tokens and one user-agent text, and caches each
 * result by URL plus tokens. The user-agent text is built on the first cache miss and then reused
 * for every later key. joinPath produces the name/version form that the user-agent text starts
 * with. getInstance hands out one shared object.
 */
package net;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import agent.SystemAgentProvider;
import runtime.AppContextHolder;
import appinfo.AppInfoProvider;
import platform.core.tips.ui.AdFreeTipUi;
import util.StringUtils;

public class UserAgentCache {
    public static UserAgentCache instance;
    public HashMap<String, String> cache = new HashMap<>(4);
    public String separator = " ";
    public String userAgent = null;
    public String appSuffix = null;
    public String baseUrl;

    /**
     * A null url is returned as null, and the first non-empty url is kept in baseUrl. For example,
     * url u with tokens a, empty and b gives "u a b", then a space, then the user agent.
     */
    public String buildHeader(String url, String... agentInfo) {
        if (url == null) {//没有URL就无法构建
            return url;
        }
        if (TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(url)) {
            baseUrl = url;
        }
        // The key combines the url and the tokens, so the same url with different tokens is cached
        // separately.
        String s = StringUtils.joinKey(url, agentInfo);
        String extra = cache.get(s);
        if (extra == null) {
            StringBuilder sb;
            Application application = AppContextHolder.getApplication();
            AdFreeTipUi.getInstance().init();
            sb = new StringBuilder();

            // Built only once; later cache misses reuse the stored userAgent.
            if (TextUtils.isEmpty(userAgent)) {
                String appname = AppInfoProvider.getInstance().getAppName();
                // UTF-8 is a charset every Java platform must support, so the catch, which would
                // keep the raw name, is not expected to run.
                try {
                    appname = URLEncoder.encode(appname, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // With a null base, joinPath returns just the encoded app name.
                String appPath = this.joinPath((String) null, appname);
                String Hic = new SystemAgentProvider().getVersion(application);
                String os = Build.MODEL;
                if (!TextUtils.isEmpty(os)) {
                    os = os.replace("_", "-");
                }
                String mac = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(mac)) {
                    mac = mac.replace("_", "-");
                }
                // An empty release string becomes 0.0; otherwise underscores become hyphens.
                String o_s_v = Build.VERSION.RELEASE;
                if (TextUtils.isEmpty(o_s_v)) {
                    o_s_v = "0.0";
                } else {
                    o_s_v = o_s_v.replace("_", "-");
                }
                // The result has the form appname/version (fixed token; P1 release).
                userAgent =
                        this.joinPath(
                                appPath, Hic
                                + " ("
                                + "Examplesoft"
                                + "; P1 "
                                + o_s_v + ")");
            }
            sb.append(url);
            // Empty tokens are skipped, so they add no extra separators.
            if (agentInfo != null && agentInfo.length > 0) {
                for (String h : agentInfo) {
                    if (!TextUtils.isEmpty(h)) {
                        sb.append(separator).append(h);
                    }
                }
            }
            if (!TextUtils.isEmpty(null)) {
                sb.append(separator).append((String) null);
            }
            // Appends the cached user agent after the whole built header
            extra = sb.toString().replaceFirst("(^.*$)", StringUtils.builderOf("$1 ").append(userAgent).toString());
        }
        // Stores the result under its key; on a cache hit, this stores the same value again.
        cache.put(s, extra);
        return extra;
    }

    /**
     * Creates the shared instance lazily, with a second check under the class lock.
     */
    public static UserAgentCache getInstance() {
        if (instance == null) {
            synchronized (UserAgentCache.class) {
                if (instance == null) {
                    instance = new UserAgentCache();
                }
            }
        }
        return instance;
    }

    /**
     * An empty or null base gives the path alone. Otherwise base and path are joined by a slash,
     * so app and 1.0 give app/1.0.
     */
    public final String joinPath(String base, String path) {
        return StringUtils.concat(TextUtils.isEmpty(base) ? "" : StringUtils.concat(base, "/"), path);
    }
}
