/*
 * Plain holder for a book's id, name and URL, each defaulting to empty.
 */
package app.novel.task;

public class BookKeys {


    public String bookId = "";
    public String bookName = "";
    public String bookUrl = "";

}
