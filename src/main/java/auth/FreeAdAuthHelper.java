package auth;

import app.chapter.EntryConfig;
import core.FreeAdAuthManager;

/**
 * Reads the ad-free authorisation the server granted: whether time is left, and that time as text.
 */
public final class FreeAdAuthHelper {

    /**
     * True only when the server's authorisation has seconds left.
     */
    public static boolean hasRemainTime() {
        EntryConfig info = FreeAdAuthManager.INSTANCE.authInfo;
        return info != null && info.remindTime > 0;
    }

    /**
     * Seconds as days, hours and minutes, e.g. "2天3小时", "5小时10分钟", "8分钟".
     */
    public static String formatRemainTime(int seconds) {
        int minutes = Math.max(seconds, 0) / 60;
        int hours = minutes / 60;
        int days = hours / 24;
        if (days > 0) {
            return days + "天" + (hours % 24) + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + (minutes % 60) + "分钟";
        }
        return Math.max(minutes, 1) + "分钟";
    }
}
