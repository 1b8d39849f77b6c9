/*
 * Creates the novel SQLite database through Android's SQLiteOpenHelper, and getInstance hands out
 * one process-wide helper. When the database file is first created, onCreate builds the
 * searchboxdownload table, the new_tip_alert table with a trigger that keeps it bounded, and the
 * novelshelfgroup table. It then submits three copy tasks to NovelStatUtils.executeOnPool, each
 * holding this helper and the open database, and finally passes the database to
 * AppContext.onDbCreated.
 */
package app.dbtask;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import runtime.AppContext;
import download.DownloadColumns;
import novel.shelf.NovelStatUtils;
import util.StringUtils;

public final class NovelDbHelper extends SQLiteOpenHelper {

    /**
     * Read from AppContext once, when the class is initialised; the constructor uses its own
     * context parameter instead of this field.
     */
    public static Context context = AppContext.getAppContext();
    public static volatile NovelDbHelper instance = null;

    /**
     * 获取当前SqliteOpenHelper实例
     *
     * @param context 上下文
     * @param name    数据库名
     * @param version 数据库版本
     * @return sqlite操作类实例
     */
    public static NovelDbHelper getInstance(Context context, String name,
                                              int version) {
        // Double-checked locking: the volatile field makes a fully built helper visible to other
        // threads, and the lock lets only the first caller construct it. Later calls ignore their
        // arguments, so the first caller's name and version decide which database file every
        // caller gets.
        if (null == instance) {
            synchronized (NovelDbHelper.class) {
                if (null == instance) {
                    instance = new NovelDbHelper(context, name, version);
                }
            }
        }
        return instance;
    }

    /**
     * Table Create Statements
     */
    private static final String ADD_NEW_TIP_ALERT_TABLE =
    "CREATE TABLE IF NOT EXISTS "
    + "new_tip_alert"
    + "(_id INTEGER PRIMARY KEY,"
    + "new_tip_alert_key TEXT,"
    + "new_tip_alert_stamp LONG);";
    
    /**
     * 创建新一条数据需要清除最旧数据的TRIGGER
     */
    private static final String ADD_NEW_TIP_TABLE_TRIGGER =
    "CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON "
    + "new_tip_alert"
    + " WHEN ( SELECT count(*) FROM "
    + "new_tip_alert"
    + " ) > 200 BEGIN DELETE FROM "
    + "new_tip_alert"
    + " WHERE _id IN (SELECT _id FROM "
    + "new_tip_alert"
    + " ORDER BY new_tip_alert_stamp ASC LIMIT 30); END";

    /**
     * A null CursorFactory selects the default cursors; SQLiteOpenHelper opens the file only when
     * a database is first requested, and onCreate runs only if the file did not exist yet.
     */
    public NovelDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every type string handed to appendColumn ends with a comma, so each column definition is
        // ready for the next one to follow.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ")
                .append("searchboxdownload").append("( ");
        //key
        StringUtils.appendColumn(DownloadColumns._id, stringBuilder, " INTEGER PRIMARY KEY,");
        StringUtils.appendColumn(DownloadColumns.download_id, stringBuilder, " INTEGER NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(DownloadColumns.is_read, stringBuilder, " INTEGER NOT NULL DEFAULT 1,");
        StringUtils.appendColumn(DownloadColumns.gid, stringBuilder, " INTEGER,");
        StringUtils.appendColumn(DownloadColumns.viewposition, stringBuilder, " TEXT,");

        StringUtils.appendColumn(DownloadColumns.booktype, stringBuilder, " INTEGER NOT NULL DEFAULT 1,");
        StringUtils.appendColumn(DownloadColumns.bookauthor, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.bookname, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.bookcoverurl, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.booknewchapter, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.bookupdatetime, stringBuilder, " LONG,");
        StringUtils.appendColumn(DownloadColumns.bookneednewtime, stringBuilder, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(DownloadColumns.booksrc, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.bookdownloadinfo, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.bookneednew, stringBuilder, " INTEGER NOT NULL DEFAULT 0,");
        StringUtils.appendColumn(DownloadColumns.bookreadtime, stringBuilder, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(DownloadColumns.bookcurrentchapter, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.attachment, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.lastcid, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.lastchapter, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.offlineurl, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.offlineurltime, stringBuilder, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(DownloadColumns.bookfree, stringBuilder, " TEXT NOT NULL DEFAULT '1',");
        StringUtils.appendColumn(DownloadColumns.autobuy, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.viewprogress, stringBuilder, " FLOAT DEFAULT -1,");
        StringUtils.appendColumn(DownloadColumns.txtid, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.bookaccesstime, stringBuilder, " LONG NOT NULL DEFAULT 0,");
        StringUtils.appendColumn(DownloadColumns.uid, stringBuilder, " TEXT NOT NULL DEFAULT 'anonymous',");
        StringUtils.appendColumn(DownloadColumns.operatestatus, stringBuilder, " TEXT NOT NULL DEFAULT 'add',");
        StringUtils.appendColumn(DownloadColumns.operatetime, stringBuilder, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(DownloadColumns.currentcid, stringBuilder, " TEXT,");
        StringUtils.appendColumn(DownloadColumns.chapterprogress, stringBuilder, " FLOAT NOT NULL DEFAULT -1,");
        // contenttype is written by its enum name directly. extra1 must stay last, because its
        // type string alone closes the column list with ');'. A new column has to go before it.
        stringBuilder.append(DownloadColumns.contenttype.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        // 扩展字段
        stringBuilder.append("extra1").append(" TEXT DEFAULT '{}');");
        db.execSQL(stringBuilder.toString());
        // IF NOT EXISTS lets this statement succeed even when new_tip_alert is already present.
        db.execSQL(ADD_NEW_TIP_ALERT_TABLE);
        // After each insert, if the table holds more than 200 rows, the 30 rows with the smallest
        // new_tip_alert_stamp are deleted. For example, the 201st insert gives a count of 201,
        // which is over 200, so 30 rows go and 171 remain. Further inserts then add rows until the
        // count passes 200 again.
        db.execSQL(ADD_NEW_TIP_TABLE_TRIGGER);

        StringBuilder groupBuilder = new StringBuilder();
        groupBuilder.append("CREATE TABLE ");
        // appendAll receives the table name, the opening '( ' and then alternating column names
        // and type strings. Every type ends with a comma except edit_time's, which closes the
        // statement.
        StringUtils.appendAll(groupBuilder, "novelshelfgroup", "( ", "group_id", " TEXT PRIMARY KEY,");
        StringUtils.appendAll(groupBuilder, "uid", " TEXT NOT NULL DEFAULT 'anonymous',", "gid_list", " TEXT,");
        StringUtils.appendAll(groupBuilder, "group_name", " TEXT,", "group_desc", " TEXT,");
        db.execSQL(groupBuilder.append("create_time").append(" LONG NOT NULL DEFAULT -1,").append("edit_time")
                .append(" LONG NOT NULL DEFAULT -1);").toString());

        // 复制老数据到新表
        SearchBoxMigrator copyOldDataTask = new SearchBoxMigrator(this, db);
        // All three tables and the trigger exist before the first task is submitted. Each task
        // receives this helper and the same db object, and is submitted with a label string and
        // the value 2.
        NovelStatUtils.executeOnPool(copyOldDataTask, "NovelDbConrol.copyOldDataToNewDB", 2);

        CopyNewTipDataTask copyNewTipDataTask = new CopyNewTipDataTask(this, db);
        NovelStatUtils.executeOnPool(copyNewTipDataTask, "NovelDbConrol.copyNewTipOldDataToNewDB", 2);

        GroupTableCopier copyWelbeRixDataTask = new GroupTableCopier(this, db);
        NovelStatUtils.executeOnPool(copyWelbeRixDataTask, "NovelDbConrol.copyWelbeRixOldDataToNewDB", 2);
        // Called last, after all three copy tasks have been submitted.
        AppContext.onDbCreated(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
         super.onOpen(db);
         if(db != null) {
             db.getPath();
         }
    }
}
