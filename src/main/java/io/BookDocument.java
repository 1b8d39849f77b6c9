package io;

/**
 * The open book's text as the reader laid it out; carries the book-end ("tail") info.
 */
public class BookDocument {
    public String tailInfo;

    public String getTailInfo() {
        return tailInfo;
    }
}
