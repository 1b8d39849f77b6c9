/*
 * Updates reading progress on matching searchboxdownload rows. Progress, position and current
 * chapter are written only when non-empty. The read time is always set to now and is_read to 0.
 * Exceptions are logged only when AppContext.DEBUG is set, and execute returns true either way.
 */
package app.shelf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import runtime.AppContext;
import download.DownloadColumns;

public class TracedProgressUpdateTask extends SqliteTransaction {
    public final String progress;
    public final String position;
    public final String chapter;
    public final String whereClause;
    public final String[] whereArgs;

    public TracedProgressUpdateTask(DbManager helper, String progress, String position, String chapter,
                                    String whereClause, String[] whereArgs) {
        this.progress = progress;
        this.position = position;
        this.chapter = chapter;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues cv = new ContentValues();
            // TextUtils.isEmpty treats null and "" alike, so either one keeps the stored column
            // unchanged. For example, progress "0.5" with a null position and an empty chapter
            // updates viewprogress only, plus the two fixed columns.
            if (!TextUtils.isEmpty(this.progress)) {
                cv.put(DownloadColumns.viewprogress.name(), this.progress);
            }
            if (!TextUtils.isEmpty(this.position)) {
                cv.put(DownloadColumns.viewposition.name(), this.position);
            }
            if (!TextUtils.isEmpty(this.chapter)) {
                cv.put(DownloadColumns.bookcurrentchapter.name(), this.chapter);
            }
            // These two puts always happen, so the update never runs with empty values.
            cv.put(DownloadColumns.bookreadtime.name(), System.currentTimeMillis());
            cv.put(DownloadColumns.is_read.name(), 0);
            db.update("searchboxdownload", cv, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            if (AppContext.DEBUG) {
                Log.d("NovelSqlOperator", "updateOnlineTracedProgress exception");
                e.printStackTrace();
            }
        }
        return true;
    }
}
