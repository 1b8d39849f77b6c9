package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import app.chapter.OnlineBook;

// 保存一本书籍到本地数据库
public class SaveBookTransaction extends SqliteTransaction {
    public final DbManager host;
    public final OnlineBook item;
    public final boolean replace;

    public SaveBookTransaction(DbManager host, OnlineBook item, boolean replace) {
        this.host = host;
        this.item = item;
        this.replace = replace;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // Errors are logged and false is returned, so the transaction does not commit whatever
            // saveBook wrote before it failed.
            DbManager.saveBook(host, db, item, replace);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
