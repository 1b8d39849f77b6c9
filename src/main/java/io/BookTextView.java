package io;

import model.BookModel;
import model.PageCursor;
import view.PageCanvas;

/**
 * The book's text view as the render engine asks it: where a laid-out page starts in the book.
 */
public class BookTextView {
    public BookModel bookModel;

    public BookTextView(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    /** The page's start as a cursor, null while the page has no start. */
    public PageCursor getPageCursor(PageCanvas canvas, TextPage page) {
        if (page == null || page.startCursor.isNull()) {
            return null;
        }
        String chapterId = bookModel != null ? bookModel.getChapterId(page.chapterIndex) : null;
        TextCursor2 start = page.startCursor;
        return new PageCursor(chapterId, page.chapterIndex,
                BookModel.emptyValue(start.getParagraphIndex(), start.getElementIndex(), start.getCharIndex()));
    }
}
