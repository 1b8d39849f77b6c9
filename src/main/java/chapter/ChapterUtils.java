package chapter;

import app.book.ChapterExtraInfo;
import state.ReadingState;

/**
 * Chapter checks of the lite reader's page list.
 */
public class ChapterUtils {

    /** The chapter carries the full-page ad of the current chapter extras. */
    public static boolean isAdChapter(int chapterIndex) {
        ChapterExtraInfo extra = ReadingState.getInstance().chapterExtra;
        return extra != null && extra.adInfo != null && extra.adInfo.chapterIndex == chapterIndex;
    }
}
