package bookdata;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.book.BookInfo;
import app.chapter.BaseModel;
import app.chapter.OnlineBook;
import app.shelf.DbManager;

/**
 * The books read aloud: converts shelf books to reader books, keeps the saved ones by id and the
 * one being read, and finds a book's shelf entry and cover.
 */
public class BookDataManager {
    private static volatile BookDataManager instance;

    private final Map<String, BookInfo> books = new HashMap<>();
    public BookInfo currentBook;

    public static BookDataManager getInstance() {
        if (instance == null) {
            synchronized (BookDataManager.class) {
                if (instance == null) {
                    instance = new BookDataManager();
                }
            }
        }
        return instance;
    }

    /** The shelf entry stored under this id, or null. */
    public BaseModel getShelfModel(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return DbManager.getInstance().queryBook(id);
    }

    public BookInfo toBookInfo(OnlineBook book) {
        if (book == null) {
            return null;
        }
        BookInfo info = new BookInfo();
        String id = String.valueOf(book.gid);
        info.gid = id;
        info.name = book.name;
        info.author = book.author;
        info.coverUrl = book.coverUrl;
        info.lastChapterId = book.lastChapterId;
        info.chapterId = book.lastChapterId;
        return info;
    }

    /**
     * Keeps the book under its id; a book already kept under that id takes the new book's reading
     * position and is returned instead.
     */
    public synchronized BookInfo saveBook(BookInfo book) {
        if (book == null || TextUtils.isEmpty(book.gid)) {
            return book;
        }
        BookInfo saved = books.get(book.gid);
        if (saved == null || saved == book) {
            books.put(book.gid, book);
            return book;
        }
        saved.chapterId = book.chapterId;
        saved.chapterIndex = book.chapterIndex;
        saved.chapterOffset = book.chapterOffset;
        return saved;
    }

    public synchronized void setCurrentBook(BookInfo book) {
        currentBook = book;
    }

    /** The book's cover, else the cover of its shelf entry. */
    public String getCoverUrl(BookInfo book) {
        if (book == null) {
            return null;
        }
        if (!TextUtils.isEmpty(book.coverUrl)) {
            return book.coverUrl;
        }
        BaseModel model = getShelfModel(book.gid);
        return model != null ? model.coverUrl : null;
    }
}
