/*
 * Inserts one OnlineBook as a new searchboxdownload row. It copies the book's fields into columns
 * and adds fixed values: booktype 2, download_id -1, operatestatus "add", the cuid, and the
 * current time as operatetime. Insert errors are printed, and execute still returns true.
 */
package app.shelf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;
import download.DownloadColumns;

public class InsertBookTask extends SqliteTransaction {
    public final OnlineBook book;

    public InsertBookTask(DbManager helper, OnlineBook book) {
        this.book = book;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookauthor.name(), book.author);
            values.put(DownloadColumns.booknewchapter.name(), book.latestChapter);
            values.put(DownloadColumns.bookname.name(), book.name);
            values.put(DownloadColumns.bookcoverurl.name(), book.coverUrl);
            values.put(DownloadColumns.gid.name(), book.gid);
            // Stores the absolute gap, so the order of the two times does not matter. A
            // responseTime of 5000 with an updateTime of 3000 gives 2000, and swapping them also
            // gives 2000.
            values.put(DownloadColumns.bookneednewtime.name(), Math.abs(book.responseTime - book.updateTime));
            values.put(DownloadColumns.bookupdatetime.name(), book.updateTime);
            values.put(DownloadColumns.booksrc.name(), book.novelSrc);
            values.put(DownloadColumns.bookreadtime.name(), book.readTime);
            values.put(DownloadColumns.bookaccesstime.name(), book.accessTime);
            values.put(DownloadColumns.booktype.name(), 2);
            values.put(DownloadColumns.viewprogress.name(), book.progress);
            values.put(DownloadColumns.bookdownloadinfo.name(), book.downloadInfo);
            values.put(DownloadColumns.download_id.name(), -1);
            values.put(DownloadColumns.bookfree.name(), book.isFree());
            values.put(DownloadColumns.txtid.name(), book.txtId);
            // The row's uid is whatever NovelUtility.getCuid returns at the moment of insertion.
            String cuid = NovelUtility.getCuid();
            values.put(DownloadColumns.uid.name(), cuid);
            // Marks the row as an addition. The operatetime column records that moment in
            // milliseconds since the epoch.
            values.put(DownloadColumns.operatestatus.name(), "add");
            values.put(DownloadColumns.currentcid.name(), book.currentCid);
            values.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
            values.put(DownloadColumns.contenttype.name(), book.contentType);
            values.put(DownloadColumns.bookcurrentchapter.name(), book.currentChapter);
            db.insert("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
