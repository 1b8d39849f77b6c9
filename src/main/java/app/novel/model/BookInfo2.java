package app.novel.model;

/**
 * One action of the book detail page (add to shelf, read, remove ads / listen): the book it acts
 * on, its label, where it leads (scheme, ad-free page) and the stat type it reports under.
 */
public class BookInfo2 {
    public String gid;
    public String bookId;
    public String bookName;
    public String author;
    public String cover;
    public String category;
    public String chapterCount;
    public String ext;
    public String extra;
    /** Opened instead of the reader when set. */
    public String scheme;
    /** "2": the action is a read-aloud entry. */
    public String type;
    public String adFreeUrl;
    public String statType;
    /** The button's label. */
    public String text;
    public boolean inShelf;
}
