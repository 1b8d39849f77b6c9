package app.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.chapter.OnlineBook;
import app.dbtask.NovelDbHelper;
import novel.sdk.base.shelf.data.ShelfManager;

/**
 * A book goes on the shelf, is updated and taken off again through the shelf's own tasks, and each
 * step is read back from SearchBoxNovel.db.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfDbBookRowTest {

    static void drain(DbManager db) throws Exception {
        db.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        DbManager.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    @Test
    public void addUpdateAndRemoveABook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbManager db = DbManager.getInstance(app);

        OnlineBook book = new OnlineBook();
        book.gid = 4101L;
        book.name = "Shelf Test Book";
        book.author = "Test Author";
        book.latestChapter = "Chapter 1";
        ShelfManager.getInstance(app).addBook(book, false);
        drain(db);

        OnlineBook stored = db.getOnlineBook(4101L);
        assertNotNull(stored);
        assertEquals("Shelf Test Book", stored.name);
        assertEquals("Test Author", stored.author);
        assertEquals(2, stored.bookType);
        assertEquals(1, db.getOnlineBooks().size());

        stored.latestChapter = "Chapter 2";
        stored.progress = 0.5f;
        db.updateBook(stored);
        drain(db);
        OnlineBook updated = db.getOnlineBook(4101L);
        assertEquals("Chapter 2", updated.latestChapter);
        assertEquals(0.5f, updated.progress, 0.001f);
        assertEquals("Shelf Test Book", updated.name);

        db.removeBook(4101L);
        drain(db);
        assertNull(db.queryBook(4101L));
        assertTrue(db.getOnlineBooks().isEmpty());
    }

    @Test
    public void cloudDeletionsMarkThenDropRowsAndAddingTwiceKeepsOneRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbManager db = DbManager.getInstance(app);
        OnlineBook book = new OnlineBook();
        book.gid = 4102L;
        book.name = "Twice";
        ShelfManager.getInstance(app).addBook(book, false);
        ShelfManager.getInstance(app).addBook(book, false);
        drain(db);
        assertEquals(1, db.getAllBooks().size());

        // A soft delete keeps the row for the next upload but takes it off the shelf.
        db.markDeleted(true, 4102L);
        drain(db);
        assertTrue(db.getOnlineBooks().isEmpty());
        assertEquals("delete", db.getAllBooks().get(0).operateStatus);

        db.deleteBook(4102L);
        drain(db);
        assertTrue(db.getAllBooks().isEmpty());
    }
}
