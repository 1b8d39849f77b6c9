package ad;

/**
 * Chapter-end ads of the scrolling reader: enabledCount counts the sources that turned them on,
 * showChapterEndAd tells whether the page being bound closes its chapter.
 */
public final class AdPageState {
    public static int enabledCount;
    public static boolean showChapterEndAd;

    private AdPageState() {
    }

    public static boolean isChapterEndAdEnabled(int chapterIndex) {
        return enabledCount > 0 && chapterIndex >= 0;
    }
}
