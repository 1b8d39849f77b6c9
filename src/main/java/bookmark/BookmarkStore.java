package bookmark;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the open book's bookmark list for the reader, kept in the book's bookmark file: the
 * bookmarks one after another, oldest first, each a BookmarkData message (so the file read as one
 * message gives the newest, as ReaderManager.loadBookmark reads it).
 */
public class BookmarkStore {
    public final BookmarkList bookmarks = new BookmarkList();
    /** The open book's bookmark file, null while no book is bound. */
    public String file;

    public BookmarkList getBookmarkList() {
        return bookmarks;
    }

    /** Binds the store to a book's bookmark file and reads its bookmarks. */
    public void load(String path) {
        file = path;
        bookmarks.items.clear();
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            for (BookmarkData data : BookmarkData.ADAPTER.decodeAll(in)) {
                Bookmark bookmark = new Bookmark(data.chapterIndex, data.paragraph, data.element, data.charIndex);
                bookmark.chapterId = data.chapterId;
                bookmark.text = data.text;
                bookmark.time = data.time;
                bookmarks.items.add(bookmark);
            }
        } catch (IOException e) {
            // no bookmark file yet
        } finally {
            close(in);
        }
    }

    /** Adds a bookmark and writes the list to the book's file. */
    public void add(Bookmark bookmark) {
        bookmarks.items.add(bookmark);
        if (file == null) {
            return;
        }
        OutputStream out = null;
        try {
            new File(file).getParentFile().mkdirs();
            out = new FileOutputStream(file);
            for (Bookmark item : bookmarks.items) {
                out.write(BookmarkData.encode(item));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
