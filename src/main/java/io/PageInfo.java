package io;

import java.util.ArrayList;

/**
 * One item of the vertical page list: a laid-out page of a chapter (between startPosition and
 * endPosition) or a special page (ad, pay, empty, book tail, chapter-end comment) told by its type.
 */
public class PageInfo {
    public int chapterIndex;
    public int pageIndex;
    public String chapterId;
    public PageState type = PageState.Empty;
    public final ParagraphPosition startPosition = new ParagraphPosition();
    public final ParagraphPosition endPosition = new ParagraphPosition();
    public ArrayList<TextLine> lines;
    /** The page as it was last drawn: the places of its words, which a tap on the page is looked up in. */
    public TextPage textPage;
    /** The reading progress string of this page's start, handed to setCurrentPage. */
    public String position;
    public String key;
    public int startIndex;
    public int endOffset;
    /** A value the page hands on to the pages made from it (the book-tail thanks and chapter-end comment pages). */
    public final Value state = new Value();

    public static class Value {
        public int value;

        public void setValue(int value) {
            this.value = value;
        }
    }

    public boolean isChapterEnd() {
        return endPosition.isAtChapterEnd();
    }

    public boolean isLastPage() {
        return isChapterEnd();
    }

    public boolean hasEndComment() {
        return type == PageState.Ready && isChapterEnd();
    }

    @Override
    public String toString() {
        return chapterIndex + ":" + pageIndex + ":" + type;
    }
}
