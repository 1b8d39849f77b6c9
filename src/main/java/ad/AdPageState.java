package ad;

import android.content.SharedPreferences;

import app.reader.menu.AppState;
import novel.ad.AdGate;
import prefs.PreferenceStore;
import util.ReaderUtils;

/**
 * Chapter-end ads of the reader (the scrolling list's ad pages, the engine's tail ad of a last
 * page): showChapterEndAd tells whether the page being bound closes its chapter (the adapter sets
 * it only while enabledCount is above 0; nothing raises it, the rule below reads the settings).
 */
public final class AdPageState {
    public static int enabledCount;
    public static boolean showChapterEndAd;

    private AdPageState() {
    }

    /**
     * A chapter gets its end ad when the host lets the reader show ads on it, the server's bookfree
     * answer allows chapter-end ads (the key ReaderViewFactory reads too) and the user is no VIP.
     */
    public static boolean isChapterEndAdEnabled(int chapterIndex) {
        SharedPreferences prefs = PreferenceStore.get("NOVEL_SP_READER").prefs;
        return chapterIndex >= 0 && AppState.isAdEnabled() && AppState.shouldShowAd(ReaderUtils.toChapterId(chapterIndex))
                && !AdGate.chapterEndAdHidden && prefs.getBoolean("key_can_show_chapter_end_ad", true);
    }
}
