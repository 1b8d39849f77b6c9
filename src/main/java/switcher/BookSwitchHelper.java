package switcher;

/**
 * Remembers the book and chapter a book switch started from; reset() when a new chapter plays.
 */
public class BookSwitchHelper {
    public static BookSwitchHelper instance;

    public String fromBookId;
    public String fromChapterId;
    public boolean switching;

    public static synchronized BookSwitchHelper getInstance() {
        if (instance == null) {
            instance = new BookSwitchHelper();
        }
        return instance;
    }

    public void start(String bookId, String chapterId) {
        fromBookId = bookId;
        fromChapterId = chapterId;
        switching = true;
    }

    public void reset() {
        fromBookId = null;
        fromChapterId = null;
        switching = false;
    }
}
