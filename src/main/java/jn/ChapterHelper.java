package jn;

import util.ReaderUtils;

/**
 * Chapter keys of the open book.
 */
public final class ChapterHelper {
    private ChapterHelper() {
    }

    /** The key "index|id" of the chapter at index, "" when there is none. */
    public static String chapterKey(int index) {
        return ReaderUtils.getChapterKey(index);
    }
}
