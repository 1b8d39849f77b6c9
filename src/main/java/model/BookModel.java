package model;

import app.book.ChapterItem;

/**
 * The open book's chapter list and the positions within its chapters. A position is written
 * "paragraph:element:char".
 */
public class BookModel {
    public ChapterList chapterList;
    public boolean failed;

    public BookModel(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * The chapter's length in characters (its word count), 0 for an unknown chapter.
     */
    public int getLength(int chapterIndex) {
        ChapterItem item = chapterList != null ? chapterList.getItem(chapterIndex) : null;
        return item != null ? Math.max(0, item.wordCount) : 0;
    }

    /**
     * The position of the given character of a chapter, clipped to the chapter's length.
     */
    public String getPageText(int chapterIndex, int charIndex) {
        int length = getLength(chapterIndex);
        int c = length > 0 ? Math.min(charIndex, length) : charIndex;
        return emptyValue(0, 0, Math.max(0, c));
    }

    public static String emptyValue(int paragraph, int element, int charIndex) {
        return paragraph + ":" + element + ":" + charIndex;
    }
}
