/*
 * Rewrites matching searchboxdownload rows from a book model. An OnlineBook uses
 * buildOnlineBookValues, and any other model uses buildBookValues. booktype is overridden unless
 * type is -1, and downloadInfo is written only when non-empty. Errors are printed, and true is
 * returned.
 */
package app.shelf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.chapter.BaseModel;
import app.chapter.OnlineBook;
import download.DownloadColumns;

public class UpdateBookTask extends SqliteTransaction {
    public final DbManager helper;
    public final BaseModel model;
    public final int type;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateBookTask(DbManager helper, BaseModel model, int type, String whereClause, String[] whereArgs) {
        this.helper = helper;
        this.model = model;
        this.type = type;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues cv;
            if (this.model instanceof OnlineBook) {
                cv = DbManager.buildOnlineBookValues(this.helper, (OnlineBook) this.model);
            } else {
                cv = DbManager.buildBookValues(this.helper, this.model);
            }
            // -1 leaves whatever booktype the built values hold. Any other value, such as 2,
            // replaces it.
            if (this.type != -1) {
                cv.put(DownloadColumns.booktype.name(), this.type);
            }
            // A null or empty downloadInfo adds nothing here, so the column keeps whatever the
            // built values hold, if anything.
            if (!TextUtils.isEmpty(this.model.downloadInfo)) {
                cv.put(DownloadColumns.bookdownloadinfo.name(), this.model.downloadInfo);
            }
            db.update("searchboxdownload", cv, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
