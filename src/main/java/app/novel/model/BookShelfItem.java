/*
 * Book-detail item: title, cover URL, shelf flag and the three action entries its buttons bind to.
 */
package app.novel.model;

public class BookShelfItem
{
    public String title;

    public String coverUrl;

    public boolean onShelf;

    public BookInfo2 shelfAction;

    public BookInfo2 readAction;

    public BookInfo2 removeAdAction;
}
