package app.common;

/**
 * Remembers the chapter being read in the scrolling mode, -1 before any.
 */
public final class ReadingChapterCache {
    private static final ReadingChapterCache INSTANCE = new ReadingChapterCache();

    public volatile int chapter = -1;

    public static ReadingChapterCache getInstance() {
        return INSTANCE;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }
}
