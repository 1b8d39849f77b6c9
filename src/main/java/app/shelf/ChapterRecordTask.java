/*
 * Passes a book and an integer type to DbManager.recordBook on the given database. Exceptions are
 * printed but not propagated, and execute returns true in every case.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import app.chapter.OnlineBook;

public class ChapterRecordTask extends SqliteTransaction {
    public final DbManager helper;
    public final OnlineBook book;
    public final int type;

    public ChapterRecordTask(DbManager helper, OnlineBook book, int type) {
        this.helper = helper;
        this.book = book;
        this.type = type;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            DbManager.recordBook(this.helper, db, this.book, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
