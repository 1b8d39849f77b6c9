package model;

/**
 * Where a page stands in the book: its chapter (id and index) and the position in that chapter.
 */
public class PageCursor {
    public final String chapterId;
    public final int chapterIndex;
    public final String position;

    public PageCursor(String chapterId, int chapterIndex, String position) {
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.position = position;
    }
}
