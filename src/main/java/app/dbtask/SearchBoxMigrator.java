/*
 * Fills the searchboxdownload table of the database given to the constructor in one of two ways,
 * chosen by whether DbManager returns a cursor for the same table. With a cursor, every listed
 * column of each old row, _id included, is copied across inside a transaction. Without one, the
 * download provider is queried through the application's ContentResolver. For each download id
 * that has no row of booktype 0 or 1 yet, a row holding only that download_id is inserted. Errors
 * are printed, not thrown, and the cursors are closed in finally blocks.
 */
package app.dbtask;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import download.DownloadColumns;
import download.DownloadsContract;
import novel.shelf.NovelStatUtils;
import app.shelf.DbManager;

/**
 * Migrates data from `searchboxdownload` table.
 */
public class SearchBoxMigrator implements Runnable {
    /**
     * Destination database; run returns at once when it is null.
     */
    public final SQLiteDatabase db;

    public SearchBoxMigrator(NovelDbHelper helper, SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void run() {
        // Without a target database there is nothing to write to, so no source cursor is opened.
        if (this.db == null) {
            return;
        }
        // Both cursors are declared outside the try so the final block can close whichever ones
        // were opened, even after a query threw.
        Cursor oldTables = null;
        Cursor dlCursor = null;
        try {
            oldTables = DbManager.getInstance().queryTable("searchboxdownload");
            if (oldTables == null) {
                // No old table: create entries for the downloads known to the download provider
                try {
                    // The existence checks and inserts share one transaction, so the placeholder
                    // rows are committed only if every download is processed without an exception.
                    db.beginTransaction();
                    System.currentTimeMillis();

                    final String[] downloadManagerColumnsList = {"_id", "hint", "mimetype"};

                    // Uses the static context held by NovelDbHelper. If the provider returns null,
                    // the loop is skipped and the empty transaction is still marked successful.
                    dlCursor = NovelDbHelper.context.getApplicationContext().getContentResolver()
                            .query(DownloadsContract.ALL_DOWNLOADS_CONTENT_URI, downloadManagerColumnsList, null, null, null);

                    if (dlCursor != null) {
                        int idColumn = dlCursor.getColumnIndex("_id");
                        while (dlCursor.moveToNext()) {
                            // Each provider _id is matched against the download_id column of the
                            // target table.
                            int downId = dlCursor.getInt(idColumn);
                            Cursor cursor = null;
                            try {
                                // The selection becomes download_id=? AND booktype in ( 0 , 1),
                                // with the id bound as a string. For provider id 42, it finds a
                                // row whose download_id is 42 and whose booktype is 0 or 1.
                                cursor = db.query("searchboxdownload", null, (DownloadColumns.download_id.name() + "=? AND " + DownloadColumns.booktype.name() + " in ( " + 0 + " , " + 1 + ")"), new String[]{String.valueOf(downId)}, null, null, null);
                                // moveToFirst returns false on an empty result, so a row is
                                // inserted only when no matching row exists; a null cursor inserts
                                // nothing.
                                if (cursor != null && !cursor.moveToFirst()) {
                                    ContentValues fastUpdateValues = new ContentValues();
                                    // Only download_id is set, so every other column takes
                                    // whatever the table gives it by default.
                                    fastUpdateValues.put(DownloadColumns.download_id.name(), downId);
                                    db.insert("searchboxdownload", null, fastUpdateValues);
                                }
                            } finally {
                                // Each per-id cursor is closed inside the loop, so no cursor is
                                // left open for each download.
                                NovelStatUtils.closeCursor(cursor);
                            }
                        }
                    }

                    System.currentTimeMillis();
                    // Success is marked only after the loop. An exception before this point leaves
                    // it unset, so endTransaction discards the inserted placeholders.
                    db.setTransactionSuccessful();
                } catch (Exception e10) {
                    e10.printStackTrace();
                } finally {
                    try {
                        db.endTransaction();
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                    NovelStatUtils.closeCursor(dlCursor);
                }
            } else {
                // This beginTransaction is not inside an inner try, so the endTransaction that
                // pairs with it is the one in the outer finally.
                db.beginTransaction();
                System.currentTimeMillis();
                // All column indices are resolved once before the loop. The names come from the
                // DownloadColumns enum, except extra1, which is given as a literal.
                int colId = oldTables.getColumnIndex(DownloadColumns._id.name());
                int colDownloadId = oldTables.getColumnIndex(DownloadColumns.download_id.name());
                int colIsRead = oldTables.getColumnIndex(DownloadColumns.is_read.name());
                int colGid = oldTables.getColumnIndex(DownloadColumns.gid.name());
                int colViewposition = oldTables.getColumnIndex(DownloadColumns.viewposition.name());
                int colBookType = oldTables.getColumnIndex(DownloadColumns.booktype.name());
                int colBookAuthor = oldTables.getColumnIndex(DownloadColumns.bookauthor.name());
                int colBookName = oldTables.getColumnIndex(DownloadColumns.bookname.name());
                int colBookCoverUrl = oldTables.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int colBookNewChapter = oldTables.getColumnIndex(DownloadColumns.booknewchapter.name());
                int colBookUpdateTime = oldTables.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int colBookNeedNewTime = oldTables.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int colBookSrc = oldTables.getColumnIndex(DownloadColumns.booksrc.name());
                int colBookDownloadInfo = oldTables.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int colBookNeedNew = oldTables.getColumnIndex(DownloadColumns.bookneednew.name());
                int colBookReadTime = oldTables.getColumnIndex(DownloadColumns.bookreadtime.name());
                int colCurrentChapter = oldTables.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int colAttachment = oldTables.getColumnIndex(DownloadColumns.attachment.name());
                int colLastCid = oldTables.getColumnIndex(DownloadColumns.lastcid.name());
                int colLastChapter = oldTables.getColumnIndex(DownloadColumns.lastchapter.name());
                int colOffInlineUrl = oldTables.getColumnIndex(DownloadColumns.offlineurl.name());
                int colOffInlineUrlTime = oldTables.getColumnIndex(DownloadColumns.offlineurltime.name());
                int colBookFree = oldTables.getColumnIndex(DownloadColumns.bookfree.name());
                int colAutoBuy = oldTables.getColumnIndex(DownloadColumns.autobuy.name());
                int colProgress = oldTables.getColumnIndex(DownloadColumns.viewprogress.name());
                int colTxtId = oldTables.getColumnIndex(DownloadColumns.txtid.name());
                int colBookAccessTime = oldTables.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int colUid = oldTables.getColumnIndex(DownloadColumns.uid.name());
                int colOperateStatus = oldTables.getColumnIndex(DownloadColumns.operatestatus.name());
                int colOperateTime = oldTables.getColumnIndex(DownloadColumns.operatetime.name());
                int colCurCid = oldTables.getColumnIndex(DownloadColumns.currentcid.name());
                int colChapterProgress = oldTables.getColumnIndex(DownloadColumns.chapterprogress.name());
                int colContentType = oldTables.getColumnIndex(DownloadColumns.contenttype.name());
                int colExtra1 = oldTables.getColumnIndex("extra1");
                // Each old row is rebuilt as ContentValues under the same column names, _id
                // included, so copied rows keep their old _id values.
                while (oldTables.moveToNext()) {
                    ContentValues values = new ContentValues();
                    // Getter types follow each column: int for the ids, flags and types, long for
                    // gid and the time columns, float for the two progress values, and string for
                    // the rest.
                    values.put(DownloadColumns._id.name(), oldTables.getInt(colId));
                    values.put(DownloadColumns.download_id.name(), oldTables.getInt(colDownloadId));
                    values.put(DownloadColumns.is_read.name(), oldTables.getInt(colIsRead));
                    values.put(DownloadColumns.gid.name(), oldTables.getLong(colGid));
                    values.put(DownloadColumns.viewposition.name(), oldTables.getString(colViewposition));
                    values.put(DownloadColumns.booktype.name(), oldTables.getInt(colBookType));
                    values.put(DownloadColumns.bookauthor.name(), oldTables.getString(colBookAuthor));
                    values.put(DownloadColumns.bookname.name(), oldTables.getString(colBookName));
                    values.put(DownloadColumns.bookcoverurl.name(), oldTables.getString(colBookCoverUrl));
                    values.put(DownloadColumns.booknewchapter.name(), oldTables.getString(colBookNewChapter));
                    values.put(DownloadColumns.bookupdatetime.name(), oldTables.getLong(colBookUpdateTime));
                    values.put(DownloadColumns.bookneednewtime.name(), oldTables.getLong(colBookNeedNewTime));
                    values.put(DownloadColumns.booksrc.name(), oldTables.getString(colBookSrc));
                    values.put(DownloadColumns.bookdownloadinfo.name(), oldTables.getString(colBookDownloadInfo));
                    values.put(DownloadColumns.bookneednew.name(), oldTables.getInt(colBookNeedNew));
                    values.put(DownloadColumns.bookreadtime.name(), oldTables.getLong(colBookReadTime));
                    values.put(DownloadColumns.bookcurrentchapter.name(), oldTables.getString(colCurrentChapter));
                    values.put(DownloadColumns.attachment.name(), oldTables.getString(colAttachment));
                    values.put(DownloadColumns.lastcid.name(), oldTables.getString(colLastCid));
                    values.put(DownloadColumns.lastchapter.name(), oldTables.getString(colLastChapter));
                    values.put(DownloadColumns.offlineurl.name(), oldTables.getString(colOffInlineUrl));
                    values.put(DownloadColumns.offlineurltime.name(), oldTables.getLong(colOffInlineUrlTime));
                    values.put(DownloadColumns.bookfree.name(), oldTables.getString(colBookFree));
                    values.put(DownloadColumns.autobuy.name(), oldTables.getString(colAutoBuy));
                    values.put(DownloadColumns.viewprogress.name(), oldTables.getFloat(colProgress));
                    values.put(DownloadColumns.txtid.name(), oldTables.getString(colTxtId));
                    values.put(DownloadColumns.bookaccesstime.name(), oldTables.getLong(colBookAccessTime));
                    values.put(DownloadColumns.uid.name(), oldTables.getString(colUid));
                    values.put(DownloadColumns.operatestatus.name(), oldTables.getString(colOperateStatus));
                    values.put(DownloadColumns.operatetime.name(), oldTables.getLong(colOperateTime));
                    values.put(DownloadColumns.currentcid.name(), oldTables.getString(colCurCid));
                    values.put(DownloadColumns.chapterprogress.name(), oldTables.getFloat(colChapterProgress));
                    values.put(DownloadColumns.contenttype.name(), oldTables.getInt(colContentType));
                    values.put("extra1", oldTables.getString(colExtra1));
                    // A failed insert returns -1 instead of throwing, so one bad row does not stop
                    // the copy of the rows after it.
                    db.insert("searchboxdownload", null, values);
                }
                // An exception from the cursor before here skips this line, and the endTransaction
                // in the outer finally then rolls back every copied row.
                db.setTransactionSuccessful();
                System.currentTimeMillis();
            }
        } catch (Exception e6) {
            // Failures are only printed, so the caller of run gets no signal that the migration
            // did not complete.
            e6.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e11) {
                e11.printStackTrace();
            }
            // Both cursor variables are closed here whichever branch ran; one of them may be null.
            NovelStatUtils.closeCursor(oldTables);
            NovelStatUtils.closeCursor(dlCursor);
        }
    }
}
