/*
 * Transaction that applies a status mode to one book through DbManager.updateBookStatus.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import app.chapter.OnlineBook;

public class UpdateBookStatusTransaction extends SqliteTransaction {
    public final int mode;
    public final DbManager host;
    public final OnlineBook item;

    public UpdateBookStatusTransaction(DbManager host, OnlineBook item, int mode) {
        this.host = host;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        // Always returns true, so the transaction commits unless updateBookStatus throws.
        DbManager.updateBookStatus(host, db, item, mode);
        return true;
    }
}
