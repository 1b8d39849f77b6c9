/*
 * Groups a book id with its current and previous sources; the constructor stores the id and both
 * sources as given.
 */
package app.novel.model;

public class BookPair
{
    public String bookId;

    public BookSource current;

    public BookSource previous;

    public BookPair(String bookId, BookSource source, BookSource source2, ReaderParams params)
    {
        this.bookId = bookId;
        this.current = source;
        this.previous = source2;
    }
}
