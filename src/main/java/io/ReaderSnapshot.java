package io;

import model.BookModel;

/**
 * The reader's page data: the book model and the position being read.
 */
public class ReaderSnapshot extends BookDocument {
    public final ParagraphPosition position = new ParagraphPosition();
    public BookModel bookModel;
    public String chapterId;

    public String getChapterId() {
        return chapterId;
    }
}
