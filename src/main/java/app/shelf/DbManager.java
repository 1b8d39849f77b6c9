package app.shelf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LongSparseArray;

import app.chapter.BaseModel;
import app.chapter.BookRecord;
import app.chapter.OnlineBook;
import app.dbtask.ConstantsHolder;
import app.dbtask.NovelDbHelper;
import app.novel.offline.NovelUtility;
import download.DownloadColumns;
import download.DownloadsContract;
import novel.model.BookItem;
import novel.shelf.NovelStatUtils;
import org.json.JSONObject;
import runtime.AppContext;
import shelf.BookInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shelf's store: reads rows of searchboxdownload in SearchBoxNovel.db and runs the writes as
 * SqliteTransaction tasks, one at a time, on its own thread. booktype 2 rows are online books,
 * 0 and 1 downloads, 4 and 5 local text records.
 */
public class DbManager {

    public static final String TABLE = "searchboxdownload";
    public static final String DB_NAME = "SearchBoxNovel.db";

    public static volatile DbManager instance;

    public final Context context;
    public final NovelDbHelper dbHelper;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final DownloadStore downloadStore;

    /** Set after each write, cleared by the shelf when it has re-read the rows. */
    public volatile boolean needReload = true;
    public volatile boolean dirty;
    public volatile boolean dataChanged;
    public volatile boolean selfUpdate;

    public DbManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbHelper = NovelDbHelper.getInstance(this.context, DB_NAME, ConstantsHolder.DB_VERSION);
        this.downloadStore = new DownloadStore(this.context);
    }

    public static DbManager getInstance() {
        return getInstance(AppContext.getAppContext());
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The host's download records, kept by the system download provider.
     */
    public static class DownloadStore {
        public final Context context;

        public DownloadStore(Context context) {
            this.context = context;
        }

        public int deleteDownloads(long[] ids) {
            if (ids == null || ids.length == 0) {
                return 0;
            }
            StringBuilder where = new StringBuilder("_id IN (");
            String[] args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(ids[i]);
            }
            where.append(")");
            try {
                return context.getContentResolver().delete(DownloadsContract.CONTENT_URI, where.toString(), args);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    // ---- running tasks

    public static SQLiteOpenHelper getOpenHelper(DbManager manager) {
        return manager.dbHelper;
    }

    public void runTask(SqliteTransaction task, Callback2 callback) {
        needReload = true;
        dataChanged = true;
        executor.execute(new TaskRunner(this, task, callback));
    }

    public void runOperation(SqliteTransaction task, Callback2 callback) {
        runTask(task, callback);
    }

    // ---- row writes used inside the tasks

    /**
     * With soft set the row of gid is kept and marked deleted (for the next cloud sync); otherwise
     * the row is removed.
     */
    public static void processRecordById(DbManager manager, SQLiteDatabase db, long gid, boolean soft) {
        String[] args = {String.valueOf(gid)};
        if (soft) {
            ContentValues cv = new ContentValues();
            cv.put(DownloadColumns.operatestatus.name(), "delete");
            cv.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
            db.update(TABLE, cv, DownloadColumns.gid.name() + " = ?", args);
        } else {
            db.delete(TABLE, DownloadColumns.gid.name() + " = ?", args);
        }
    }

    /** Writes merged books over their rows. */
    public static void processShelfIds(DbManager manager, SQLiteDatabase db, List books) {
        for (Object o : books) {
            if (o instanceof OnlineBook) {
                OnlineBook book = (OnlineBook) o;
                db.update(TABLE, buildOnlineBookValues(manager, book), DownloadColumns.gid.name() + " = ?",
                        new String[]{String.valueOf(book.gid)});
            }
        }
    }

    /** Adds books that came from the server and have no row yet. */
    public static void processSourceIds(DbManager manager, SQLiteDatabase db, List books) {
        for (Object o : books) {
            if (o instanceof OnlineBook) {
                saveBook(manager, db, (OnlineBook) o, false);
            }
        }
    }

    public static void saveBook(DbManager manager, SQLiteDatabase db, OnlineBook book) {
        saveBook(manager, db, book, true);
    }

    /**
     * Inserts the book as an online row; an existing row of the same gid is overwritten only when
     * replace is set.
     */
    public static void saveBook(DbManager manager, SQLiteDatabase db, OnlineBook book, boolean replace) {
        if (book == null) {
            return;
        }
        String[] args = {String.valueOf(book.gid)};
        ContentValues cv = buildOnlineBookValues(manager, book);
        if (hasRow(db, DownloadColumns.gid.name() + " = ?", args)) {
            if (replace) {
                db.update(TABLE, cv, DownloadColumns.gid.name() + " = ?", args);
            }
            return;
        }
        if (!cv.containsKey(DownloadColumns.booktype.name())) {
            cv.put(DownloadColumns.booktype.name(), 2);
        }
        cv.put(DownloadColumns.download_id.name(), book.downloadId);
        if (!cv.containsKey(DownloadColumns.operatetime.name())) {
            cv.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
        }
        db.insert(TABLE, null, cv);
    }

    /** Inserts or updates the row of the book with the given booktype. */
    public static void recordBook(DbManager manager, SQLiteDatabase db, OnlineBook book, int type) {
        if (book == null) {
            return;
        }
        ContentValues cv = buildOnlineBookValues(manager, book);
        if (type >= 0) {
            cv.put(DownloadColumns.booktype.name(), type);
        }
        String[] args = {String.valueOf(book.gid)};
        if (hasRow(db, DownloadColumns.gid.name() + " = ?", args)) {
            db.update(TABLE, cv, DownloadColumns.gid.name() + " = ?", args);
        } else {
            db.insert(TABLE, null, cv);
        }
    }

    public static void removeBook(DbManager manager, SQLiteDatabase db, OnlineBook book) {
        if (book != null) {
            db.delete(TABLE, DownloadColumns.gid.name() + " = ?", new String[]{String.valueOf(book.gid)});
        }
    }

    /** Stores mode as the book's new-chapter flag (0 = seen). */
    public static void updateBookStatus(DbManager manager, SQLiteDatabase db, OnlineBook book, int mode) {
        ContentValues cv = new ContentValues();
        cv.put(DownloadColumns.bookneednew.name(), mode);
        db.update(TABLE, cv, DownloadColumns.gid.name() + " = ?", new String[]{String.valueOf(book.gid)});
    }

    public static ContentValues buildBookValues(DbManager manager, BaseModel model) {
        ContentValues cv = new ContentValues();
        putBookValues(cv, model);
        return cv;
    }

    public static ContentValues buildOnlineBookValues(DbManager manager, OnlineBook book) {
        ContentValues cv = new ContentValues();
        putBookValues(cv, book);
        if (book.novelSrc != null) {
            cv.put(DownloadColumns.booksrc.name(), book.novelSrc);
        }
        if (book.currentChapter != null) {
            cv.put(DownloadColumns.bookcurrentchapter.name(), book.currentChapter);
        }
        cv.put(DownloadColumns.contenttype.name(), book.contentType);
        return cv;
    }

    public static void putBookValues(ContentValues cv, BookInfo b) {
        cv.put(DownloadColumns.gid.name(), b.gid);
        putText(cv, DownloadColumns.bookname, b.name);
        putText(cv, DownloadColumns.bookauthor, b.author);
        putText(cv, DownloadColumns.bookcoverurl, b.coverUrl);
        putText(cv, DownloadColumns.booknewchapter, b.latestChapter);
        putText(cv, DownloadColumns.booksrc, b.url);
        putText(cv, DownloadColumns.bookdownloadinfo, b.downloadInfo);
        putText(cv, DownloadColumns.bookcurrentchapter, b.getCurrentChapter());
        putText(cv, DownloadColumns.currentcid, b.currentCid);
        putText(cv, DownloadColumns.lastcid, b.lastChapterId);
        putText(cv, DownloadColumns.lastchapter, b.webParams);
        putText(cv, DownloadColumns.viewposition, b.tag);
        putText(cv, DownloadColumns.txtid, b.txtId);
        // An empty cuid leaves the row to the table's 'anonymous'.
        putText(cv, DownloadColumns.uid, TextUtils.isEmpty(b.cuid) ? null : b.cuid);
        putText(cv, DownloadColumns.operatestatus, b.operateStatus);
        String extraInfo = b.extraInfo;
        if (b.extraDesc != null || extraInfo != null) {
            // extra1 is the row's JSON object of extension fields.
            JSONObject extra = new JSONObject();
            try {
                extra.putOpt("extra_desc", b.extraDesc);
                extra.putOpt("extra_info", extraInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cv.put("extra1", extra.toString());
        }
        if (b.updateTime != 0) {
            cv.put(DownloadColumns.bookupdatetime.name(), b.updateTime);
        }
        long readTime = b.readTime;
        if (readTime > 0) {
            cv.put(DownloadColumns.bookreadtime.name(), readTime);
        }
        if (b.accessTime != 0) {
            cv.put(DownloadColumns.bookaccesstime.name(), b.accessTime);
        }
        if (b.operateTime > 0) {
            cv.put(DownloadColumns.operatetime.name(), b.operateTime);
        }
        if (b.progress != null && b.progress >= 0) {
            cv.put(DownloadColumns.viewprogress.name(), b.progress);
        }
        if (b.chapterProgress >= 0) {
            cv.put(DownloadColumns.chapterprogress.name(), b.chapterProgress);
        }
        cv.put(DownloadColumns.bookneednew.name(), b.shouldShowNew);
        cv.put(DownloadColumns.bookfree.name(), b.isFree());
    }

    public static void putText(ContentValues cv, DownloadColumns column, String value) {
        if (value != null) {
            cv.put(column.name(), value);
        }
    }

    public static String first(String... values) {
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return null;
    }

    public static boolean hasRow(SQLiteDatabase db, String selection, String[] args) {
        Cursor c = null;
        try {
            c = db.query(TABLE, new String[]{DownloadColumns._id.name()}, selection, args, null, null, null);
            return c != null && c.moveToFirst();
        } finally {
            NovelStatUtils.closeCursor(c);
        }
    }

    // ---- reading rows

    /**
     * The old host's database, when one is left on the device; null when there is none.
     */
    public Cursor queryTable(String table) {
        File old = context.getDatabasePath("SearchBox.db");
        if (old == null || !old.exists()) {
            return null;
        }
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(old.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            return db.query(table, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Cursor queryCursor(long gid) {
        return dbHelper.getReadableDatabase().query(TABLE, null, DownloadColumns.gid.name() + " = ?",
                new String[]{String.valueOf(gid)}, null, null, null);
    }

    public <T extends BaseModel> ArrayList<T> query(Class<T> kind, String selection, String[] args, String order) {
        ArrayList<T> list = new ArrayList<T>();
        Cursor c = null;
        try {
            c = dbHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, order);
            while (c != null && c.moveToNext()) {
                T item = kind == BaseModel.class
                        ? kind.cast(c.getInt(c.getColumnIndex(DownloadColumns.booktype.name())) == 2 ? new OnlineBook() : new BookRecord())
                        : kind.newInstance();
                readRow(c, item);
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelStatUtils.closeCursor(c);
        }
        return list;
    }

    public static void readRow(Cursor c, BookInfo b) {
        b.gid = c.getLong(c.getColumnIndex(DownloadColumns.gid.name()));
        b.downloadId = c.getLong(c.getColumnIndex(DownloadColumns.download_id.name()));
        b.bookType = c.getInt(c.getColumnIndex(DownloadColumns.booktype.name()));
        String name = text(c, DownloadColumns.bookname);
        b.name = name;
        b.author = text(c, DownloadColumns.bookauthor);
        b.coverUrl = text(c, DownloadColumns.bookcoverurl);
        String newChapter = text(c, DownloadColumns.booknewchapter);
        b.latestChapter = newChapter;
        b.url = text(c, DownloadColumns.booksrc);
        b.downloadInfo = text(c, DownloadColumns.bookdownloadinfo);
        b.currentChapter = text(c, DownloadColumns.bookcurrentchapter);
        b.currentCid = text(c, DownloadColumns.currentcid);
        b.lastChapterId = text(c, DownloadColumns.lastcid);
        b.webParams = text(c, DownloadColumns.lastchapter);
        b.tag = text(c, DownloadColumns.viewposition);
        b.txtId = text(c, DownloadColumns.txtid);
        b.cuid = text(c, DownloadColumns.uid);
        b.operateStatus = text(c, DownloadColumns.operatestatus);
        b.syncAction = "delete".equals(b.operateStatus) ? "del" : b.operateStatus;
        b.status = "delete".equals(b.operateStatus) ? 2 : 1;
        JSONObject extra = null;
        try {
            extra = new JSONObject(c.getString(c.getColumnIndex("extra1")));
        } catch (Exception e) {
            extra = new JSONObject();
        }
        b.extraDesc = extra.optString("extra_desc", null);
        b.extraInfo = extra.optString("extra_info", null);
        b.updateTime = c.getLong(c.getColumnIndex(DownloadColumns.bookupdatetime.name()));
        b.novelUpdateTime = b.updateTime;
        b.readTime = c.getLong(c.getColumnIndex(DownloadColumns.bookreadtime.name()));
        b.accessTime = c.getLong(c.getColumnIndex(DownloadColumns.bookaccesstime.name()));
        b.operateTime = c.getLong(c.getColumnIndex(DownloadColumns.operatetime.name()));
        b.progress = c.getFloat(c.getColumnIndex(DownloadColumns.viewprogress.name()));
        b.chapterProgress = c.getFloat(c.getColumnIndex(DownloadColumns.chapterprogress.name()));
        int needNew = c.getInt(c.getColumnIndex(DownloadColumns.bookneednew.name()));
        b.shouldShowNew = needNew;
        b.free = text(c, DownloadColumns.bookfree);
        if (b instanceof OnlineBook) {
            OnlineBook ob = (OnlineBook) b;
            ob.novelSrc = b.url;
            ob.contentType = c.getInt(c.getColumnIndex(DownloadColumns.contenttype.name()));
        }
    }

    public static String text(Cursor c, DownloadColumns column) {
        return c.getString(c.getColumnIndex(column.name()));
    }

    public static final String ONLINE = DownloadColumns.booktype.name() + " = 2";
    public static final String NOT_DELETED = DownloadColumns.operatestatus.name() + " != 'delete'";
    public static final String DOWNLOADS = DownloadColumns.booktype.name() + " IN (0, 1)";
    public static final String LOCAL = DownloadColumns.booktype.name() + " IN (0, 1, 4, 5)";
    public static final String BY_GID = DownloadColumns.gid.name() + " = ?";
    public static final String BY_READ_TIME = DownloadColumns.bookreadtime.name() + " DESC";

    public static String[] args(long value) {
        return new String[]{String.valueOf(value)};
    }

    public static <T> T firstOf(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- shelf lists

    public ArrayList<OnlineBook> getOnlineBooks() {
        return query(OnlineBook.class, ONLINE + " AND " + NOT_DELETED, null, BY_READ_TIME);
    }

    public ArrayList<OnlineBook> queryOnlineBooks() {
        return getOnlineBooks();
    }

    public ArrayList<OnlineBook> queryShelfBooks() {
        return getOnlineBooks();
    }

    /** The online rows of the books that also have a download, by gid: the shelf lists those by their download. */
    public LongSparseArray<OnlineBook> queryOnlineBookMap() {
        Set<Long> downloaded = new HashSet<Long>();
        for (BookRecord record : queryBookRecords()) {
            downloaded.add(record.gid);
        }
        LongSparseArray<OnlineBook> map = new LongSparseArray<OnlineBook>();
        for (OnlineBook book : getOnlineBooks()) {
            if (downloaded.contains(book.gid)) {
                map.put(book.gid, book);
            }
        }
        return map;
    }

    /** Every online row, those marked deleted included: what a cloud sync compares and uploads. */
    public ArrayList<OnlineBook> getAllBooks() {
        return query(OnlineBook.class, ONLINE, null, BY_READ_TIME);
    }

    public ArrayList<OnlineBook> getShelfBooks() {
        return getAllBooks();
    }

    public ArrayList<OnlineBook> getSyncBooks() {
        return getAllBooks();
    }

    /**
     * Downloaded books, read as online books (the read-duration sum covers both lists), once the
     * writes queued before (the read time just stored) are done.
     */
    public ArrayList<OnlineBook> getMemberBooks() {
        try {
            executor.submit(() -> { }).get();
        } catch (Exception e) {
            // the rows as they stand are read
        }
        return query(OnlineBook.class, DOWNLOADS + " AND " + NOT_DELETED, null, BY_READ_TIME);
    }

    public ArrayList<OnlineBook> queryTopBooks(int count) {
        ArrayList<OnlineBook> books = getOnlineBooks();
        while (count >= 0 && books.size() > count) {
            books.remove(books.size() - 1);
        }
        return books;
    }

    public ArrayList<BookRecord> getLocalBooks() {
        return query(BookRecord.class, LOCAL + " AND " + NOT_DELETED, null, BY_READ_TIME);
    }

    public ArrayList<BookRecord> queryBookRecords() {
        return withDownloadState(query(BookRecord.class, DOWNLOADS + " AND " + NOT_DELETED, null, BY_READ_TIME));
    }

    /**
     * Fills each download's state from the download provider: status (190-200), bytes, file and
     * the segment status kept in its extra_info JSON. A download the provider does not know keeps
     * status 0.
     */
    public ArrayList<BookRecord> withDownloadState(ArrayList<BookRecord> records) {
        String[] columns = {"status", "total_bytes", "current_bytes", "_data", "extra_info"};
        for (BookRecord record : records) {
            if (record.downloadId < 0) {
                continue;
            }
            Cursor c = null;
            try {
                c = context.getContentResolver().query(DownloadsContract.CONTENT_URI, columns, "_id = ?",
                        args(record.downloadId), null);
                if (c == null || !c.moveToFirst()) {
                    continue;
                }
                record.status = c.getInt(0);
                record.downloadState = record.status;
                record.totalBytes = c.getLong(1);
                record.downloadedBytes = c.getLong(2);
                record.filePath = c.getString(3);
                String extra = c.getString(4);
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject json = new JSONObject(extra);
                    record.segmentStatus = json.optInt("segment_status");
                    record.segmentTime = json.optLong("status_timestamp");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                NovelStatUtils.closeCursor(c);
            }
        }
        return records;
    }

    public ArrayList<BookRecord> getOfflineBooks() {
        return queryBookRecords();
    }

    public ArrayList<BookRecord> getDownloadingBooks() {
        return withDownloadState(query(BookRecord.class, DOWNLOADS + " AND " + DownloadColumns.download_id.name()
                + " >= 0 AND " + NOT_DELETED, null, BY_READ_TIME));
    }

    public ArrayList<Long> getDownloadingIds() {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (BookRecord record : getDownloadingBooks()) {
            ids.add(record.downloadId);
        }
        return ids;
    }

    /** The local text books (booktype 4 and 5); the shelf reads them as online books. */
    public List<BaseModel> queryBaseModels() {
        return new ArrayList<BaseModel>(query(OnlineBook.class, DownloadColumns.booktype.name() + " IN (4, 5) AND "
                + NOT_DELETED, null, BY_READ_TIME));
    }

    /** Gids of the books that have a new chapter not yet seen. */
    public Set<Long> queryPendingIds() {
        Set<Long> ids = new HashSet<Long>();
        for (BaseModel model : query(BaseModel.class, DownloadColumns.bookneednew.name() + " = 1 AND " + NOT_DELETED,
                null, null)) {
            ids.add(model.gid);
        }
        return ids;
    }

    // ---- single books

    public OnlineBook getBookByGid(long gid) {
        return firstOf(query(OnlineBook.class, BY_GID, args(gid), null));
    }

    public OnlineBook getOnlineBook(long gid) {
        return firstOf(query(OnlineBook.class, ONLINE + " AND " + BY_GID, args(gid), null));
    }

    public OnlineBook queryOnlineBook(long gid) {
        return getOnlineBook(gid);
    }

    public OnlineBook queryBook(long gid) {
        return firstOf(query(OnlineBook.class, BY_GID + " AND " + NOT_DELETED, args(gid), null));
    }

    public OnlineBook queryBook(String gid) {
        return queryBook(NovelUtility.parseLongOrDefault(gid));
    }

    public OnlineBook getBook(long gid) {
        return getBookByGid(gid);
    }

    public BaseModel getBook(String gid) {
        return getBookById(gid);
    }

    public BaseModel getBookById(String gid) {
        return getBookInfoById(NovelUtility.parseLongOrDefault(gid));
    }

    public BaseModel getBaseModelByKey(String gid) {
        return getBookById(gid);
    }

    /** The book of that name (the shelf keys online books by title too). */
    public BaseModel getOnlineBookByKey(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return firstOf(query(OnlineBook.class, DownloadColumns.bookname.name() + " = ?", new String[]{name}, null));
    }

    public BaseModel getBookInfoById(long gid) {
        return firstOf(query(BaseModel.class, BY_GID, args(gid), null));
    }

    public BaseModel findBookInfo(long gid, boolean withDeleted) {
        return firstOf(query(BaseModel.class, withDeleted ? BY_GID : BY_GID + " AND " + NOT_DELETED, args(gid), null));
    }

    public BaseModel findBook(long gid) {
        return findBookInfo(gid, false);
    }

    public boolean isDownloaded(BaseModel book) {
        return book != null && (book.bookType == 0 || book.bookType == 1) && book.downloadId >= 0;
    }

    public OnlineBook queryDownloadById(long gid, boolean online) {
        return firstOf(query(OnlineBook.class, (online ? ONLINE : DOWNLOADS) + " AND " + BY_GID, args(gid), null));
    }

    public OnlineBook queryShelfBook(long gid, boolean withDeleted) {
        return firstOf(query(OnlineBook.class, withDeleted ? BY_GID : BY_GID + " AND " + NOT_DELETED, args(gid), null));
    }

    public OnlineBook getShelfBook(long gid) {
        return queryShelfBook(gid, false);
    }

    public OnlineBook queryShelfRecord(long gid) {
        return queryShelfBook(gid, false);
    }

    public OnlineBook queryNotificationBook(String gid) {
        return queryBook(gid);
    }

    public OnlineBook querySourceInfo(long gid) {
        return getBookByGid(gid);
    }

    /** A local book by its txt id, or by the gid text when it has none. */
    public OnlineBook queryByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return firstOf(query(OnlineBook.class, DownloadColumns.txtid.name() + " = ? OR " + BY_GID,
                new String[]{uid, uid}, null));
    }

    public BookRecord queryBookRecord(long gid) {
        return firstOf(query(BookRecord.class, LOCAL + " AND " + BY_GID, args(gid), null));
    }

    public boolean isValidRecord(BookRecord record) {
        return record != null && record.gid > 0 && !"delete".equals(record.operateStatus);
    }

    public BookRecord getBookRecord(String txtId) {
        return firstOf(query(BookRecord.class, LOCAL + " AND " + DownloadColumns.txtid.name() + " = ?",
                new String[]{String.valueOf(txtId)}, null));
    }

    public BookRecord findByTxtid(String txtId) {
        return TextUtils.isEmpty(txtId) ? null : getBookRecord(txtId);
    }

    public String queryColumn(DownloadColumns column, String selection, String[] args) {
        Cursor c = null;
        try {
            c = dbHelper.getReadableDatabase().query(TABLE, new String[]{column.name()}, selection, args, null, null, null);
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            NovelStatUtils.closeCursor(c);
        }
    }

    public String getAutoBuyStatus(long gid) {
        return queryColumn(DownloadColumns.autobuy, BY_GID, args(gid));
    }

    public String getAutoBuy(long gid) {
        return getAutoBuyStatus(gid);
    }

    public String isAutoBuy(long gid) {
        return getAutoBuyStatus(gid);
    }

    public String getPermSource(long gid) {
        return queryColumn(DownloadColumns.booksrc, BY_GID, args(gid));
    }

    public String getLocalPath(long gid) {
        return queryColumn(DownloadColumns.offlineurl, BY_GID, args(gid));
    }

    public String getBookPath(long gid) {
        return getLocalPath(gid);
    }

    public String findOfflineFile(String key) {
        return queryColumn(DownloadColumns.offlineurl, DownloadColumns.txtid.name() + " = ? OR " + BY_GID,
                new String[]{key, key});
    }

    public String queryLastChapter(long gid) {
        return queryColumn(DownloadColumns.lastchapter, BY_GID, args(gid));
    }

    /** The download provider's status JSON (extra_info) of a download, null when it has none. */
    public String getDownloadStatus(long downloadId) {
        Cursor c = null;
        try {
            Uri uri = DownloadsContract.CONTENT_URI;
            c = context.getContentResolver().query(uri, new String[]{"extra_info"}, "_id = ?", args(downloadId), null);
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            NovelStatUtils.closeCursor(c);
        }
    }

    public BookItem getLastReadItem() {
        OnlineBook book = firstOf(getOnlineBooks());
        return book == null ? null : toBookItem(book);
    }

    public BookItem getNovelInfo() {
        return getLastReadItem();
    }

    public static BookItem toBookItem(OnlineBook book) {
        BookItem item = new BookItem();
        item.setName(book.name);
        item.setUrl(book.url);
        item.setAuthor(book.author);
        item.setScore(book.curScore);
        item.setBookType(book.bookType);
        item.setCurrentChapter(book.currentChapter);
        item.setBookId(book.gid);
        return item;
    }

    // ---- writes

    public void saveBook(OnlineBook book) {
        if (book != null) {
            runTask(new BookSaveTask(this, book), new BookCallback(this, true, book));
        }
    }

    public void saveBook(OnlineBook book, int type) {
        if (book != null) {
            runTask(new ChapterRecordTask(this, book, type), new NoopCallback(this));
        }
    }

    public void saveOnlineBook(OnlineBook book) {
        if (book != null) {
            runTask(new SaveBookTransaction(this, book, true), new BookAutoFetchTask(this, book, true));
        }
    }

    public void insertBook(OnlineBook book) {
        if (book != null) {
            runTask(new InsertBookTask(this, book), new BookCallback(this, true, book));
        }
    }

    public void insert(OnlineBook book) {
        if (book != null) {
            runTask(new SaveBookTransaction(this, book, false), new BookCallback(this, true, book));
        }
    }

    public void insertIfAbsent(OnlineBook book) {
        if (book != null) {
            runTask(new SaveBookTransaction(this, book, false), new EmptyTask(this));
        }
    }

    public void updateBook(OnlineBook book) {
        if (book != null) {
            runTask(new UpdateBookTask(this, book, -1, BY_GID, args(book.gid)), new NoopCallback(this));
        }
    }

    public void updateOnlineBook(OnlineBook book) {
        updateBook(book);
    }

    /** Clears the book's new-chapter flag. */
    public void update(OnlineBook book) {
        if (book != null) {
            runTask(new UpdateBookStatusTransaction(this, book, 0), new NoopCallback(this));
        }
    }

    public void markFetching(long gid) {
        OnlineBook book = new OnlineBook();
        book.gid = gid;
        runTask(new UpdateBookStatusTransaction(this, book, 0), new NoopCallback(this));
    }

    public void updateEnterTime(long time, long gid) {
        runTask(new AccessTimeUpdateTask(this, time, BY_GID, args(gid)), new NoopCallback(this));
    }

    public void updateColumn(DownloadColumns column, String value, String selection, String[] args) {
        final ContentValues cv = new ContentValues();
        cv.put(column.name(), value);
        final String where = selection;
        final String[] whereArgs = args;
        runTask(new SqliteTransaction() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                db.update(TABLE, cv, where, whereArgs);
                return true;
            }
        }, null);
    }

    public void setAutoBuy(long gid, String autoBuy) {
        updateColumn(DownloadColumns.autobuy, autoBuy, BY_GID, args(gid));
    }

    public void saveAutoBuy(long gid, String autoBuy) {
        setAutoBuy(gid, autoBuy);
    }

    /** Stores the book's auto-buy status, the one getAutoBuyStatus reads ("0" turns it off). */
    public void updateStatus(long gid, String status) {
        setAutoBuy(gid, status);
    }

    /** Stamps the time the whole book was downloaded (-1: not downloaded). */
    public void setDownloadFlag(boolean downloaded, long gid) {
        updateColumn(DownloadColumns.offlineurltime, String.valueOf(downloaded ? System.currentTimeMillis() : -1L),
                BY_GID, args(gid));
    }

    /** Detaches (done) or keeps a download id on its row. */
    public void updateDownloadState(boolean done, long downloadId) {
        if (done) {
            updateColumn(DownloadColumns.download_id, "-1", DownloadColumns.download_id.name() + " = ?", args(downloadId));
        }
    }

    public void updateChapterProgress(int contentType, String progress, String position, String chapter, long gid,
                                      float chapterProgress, String chapterId) {
        updateChapterProgressWithType(contentType, progress, position, chapter, gid, -1, chapterProgress, chapterId);
    }

    public void updateChapterProgressWithType(int contentType, String progress, String position, String chapter,
                                              long gid, int chapterType, float chapterProgress, String chapterId) {
        final ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(progress)) {
            cv.put(DownloadColumns.viewprogress.name(), progress);
        }
        if (!TextUtils.isEmpty(position)) {
            cv.put(DownloadColumns.viewposition.name(), position);
        }
        if (!TextUtils.isEmpty(chapter)) {
            cv.put(DownloadColumns.bookcurrentchapter.name(), chapter);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            cv.put(DownloadColumns.currentcid.name(), chapterId);
        }
        if (chapterType >= 0) {
            cv.put(DownloadColumns.contenttype.name(), chapterType);
        } else {
            cv.put(DownloadColumns.contenttype.name(), contentType);
        }
        cv.put(DownloadColumns.chapterprogress.name(), chapterProgress);
        cv.put(DownloadColumns.bookreadtime.name(), System.currentTimeMillis());
        cv.put(DownloadColumns.is_read.name(), 0);
        final String[] whereArgs = args(gid);
        runTask(new SqliteTransaction() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                db.update(TABLE, cv, BY_GID, whereArgs);
                return true;
            }
        }, null);
    }

    /** Takes the book off the shelf (the row goes) and tells the cloud. */
    public void removeBook(long gid) {
        OnlineBook book = getBookByGid(gid);
        if (book == null) {
            return;
        }
        book.operateStatus = "delete";
        book.operateTime = System.currentTimeMillis();
        runTask(new RecordRemoveTask(this, book), new BookCallback(this, true, book));
    }

    public void deleteBook(long gid) {
        runTask(new DeleteByWhereTask(this, BY_GID, args(gid)), null);
    }

    /** Marks (deleted) or unmarks the row of gid, keeping it for the next sync. */
    public void markDeleted(boolean deleted, long gid) {
        if (deleted) {
            runTask(new SingleRecordTask(this, gid, true), null);
        } else {
            updateColumn(DownloadColumns.operatestatus, "add", BY_GID, args(gid));
        }
    }

    /**
     * The merge of a cloud shelf: rows to update, gids to drop, books the server has and this
     * shelf lacks.
     */
    public void saveSyncResult(List<OnlineBook> updates, List<Long> deleteIds, List<OnlineBook> added) {
        runTask(new BatchTask(this, updates, deleteIds, added), new EmptyTask(this));
    }
}
