/*
 * Wraps a single DbManager.removeBook call as a transaction task. The save and record tasks
 * swallow a thrown exception, but this task turns it into a false result after printing it.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import app.chapter.OnlineBook;

/**
 * Removes a book through DbManager.removeBook; returns false if the removal fails.
 */
public class RecordRemoveTask extends SqliteTransaction {
    public final DbManager helper;
    public final OnlineBook book;

    public RecordRemoveTask(DbManager helper, OnlineBook book) {
        this.helper = helper;
        this.book = book;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            DbManager.removeBook(this.helper, db, this.book);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
