package sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Tracking URLs already reported, kept across runs so each is sent once. */
public final class ReportedUrlCache {
    private static ReportedUrlCache instance;

    private final SharedPreferences prefs;
    private final Set<String> urls = new HashSet<>();

    private ReportedUrlCache(Context context) {
        prefs = context != null ? context.getSharedPreferences("reported_urls", Context.MODE_PRIVATE) : null;
        if (prefs != null) {
            urls.addAll(prefs.getStringSet("urls", new HashSet<String>()));
        }
    }

    public static synchronized ReportedUrlCache getInstance(Context context) {
        if (instance == null) {
            instance = new ReportedUrlCache(context);
        }
        return instance;
    }

    public synchronized boolean contains(String url) {
        return urls.contains(url);
    }

    public synchronized void add(String url) {
        if (urls.add(url) && prefs != null) {
            prefs.edit().putStringSet("urls", new HashSet<>(urls)).apply();
        }
    }
}
