/*
 * Saves one book through DbManager.saveBook on the given database. Failures are printed and
 * swallowed, so execute returns true whether or not the save succeeded.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import app.chapter.OnlineBook;

public class BookSaveTask extends SqliteTransaction {
    public final DbManager helper;
    public final OnlineBook book;

    public BookSaveTask(DbManager helper, OnlineBook book) {
        this.helper = helper;
        this.book = book;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            DbManager.saveBook(this.helper, db, this.book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
