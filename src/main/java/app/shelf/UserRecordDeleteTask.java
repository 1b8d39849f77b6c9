/*
 * Deletes the current user's rows from searchboxdownload. The id comes from NovelUtility.getCuid,
 * and is replaced with AutoBuySettings.getCloudUid when the cuid is "anonymous".
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import download.DownloadColumns;

public class UserRecordDeleteTask extends SqliteTransaction {
    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            String cuid = NovelUtility.getCuid();
            if (TextUtils.equals(cuid, "anonymous")) {
                cuid = AutoBuySettings.getCloudUid();
            }
            // SQL binds AND tighter than OR, so the clause reads uid = ? OR (uid = 'anonymous' AND
            // booktype is 4 or 5). It removes every row of the user, and anonymous rows only of
            // type 4 or 5. An anonymous row with booktype 2 is kept.
            StringBuilder where = new StringBuilder(" (");
            where.append(DownloadColumns.uid.name()).append(" = ?")
                    .append(" OR ").append(DownloadColumns.uid.name()).append(" = ").append("'anonymous'")
                    .append(" AND (").append(DownloadColumns.booktype.name()).append(" = ").append(4)
                    .append(" OR ").append(DownloadColumns.booktype.name()).append(" = ").append(5)
                    .append("))");
            db.delete("searchboxdownload", where.toString(), new String[]{cuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public UserRecordDeleteTask(DbManager helper) {
    }
}
