package app.reader.ad;

import app.book.BookInfo;

/**
 * The book the reader has open, as the reader stats read it; null while no book is open.
 */
public class ReaderState {
    public static final ReaderState instance = new ReaderState();

    public volatile BookInfo book;
}
