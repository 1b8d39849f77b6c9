package core;

import android.text.TextUtils;

/**
 * Reader state shared with the host: the chapter the reader started at, the user token, whether
 * the last page shows, and the last page key the reader checked ads for.
 */
public class NovelNetUtils {
    public static String startChapterId;
    public static String token;
    public static boolean lastPageShown;
    public static String lastAdKey;
    public static int adCheckCount;

    public static void checkAd(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!key.equals(lastAdKey)) {
            adCheckCount++;
        }
        lastAdKey = key;
    }
}
