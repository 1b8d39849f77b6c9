package app.dbtask;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.book.DbEntity;
import app.shelf.SqliteTransaction;
import novel.shelf.NovelStatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Reads and writes DbEntity rows of SearchBoxNovel.db. Writes run in order on one thread and tell
 * their callback once committed; reads wait for the writes queued before them.
 */
public class DbAccessor extends BaseDbControl {

    public static volatile DbAccessor instance;
    public volatile Thread worker;

    public DbAccessor(Context context, ExecutorService executor) {
        super(context, executor, NovelDbHelper.getInstance(context, "SearchBoxNovel.db", ConstantsHolder.DB_VERSION));
    }

    public static DbAccessor get(Context context) {
        if (instance == null) {
            synchronized (DbAccessor.class) {
                if (instance == null) {
                    final DbAccessor[] holder = new DbAccessor[1];
                    ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, "DbAccessor");
                            holder[0].worker = t;
                            return t;
                        }
                    });
                    holder[0] = new DbAccessor(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context, executor);
                    instance = holder[0];
                }
            }
        }
        return instance;
    }

    public static String tableOf(Class<? extends DbEntity> kind) {
        try {
            return kind.newInstance().getTableName();
        } catch (Exception e) {
            throw new IllegalArgumentException(kind.getName(), e);
        }
    }

    public <T> T await(Callable<T> read) throws Exception {
        if (Thread.currentThread() == worker) {
            return read.call();
        }
        return ((ExecutorService) executor).submit(read).get();
    }

    public <T extends DbEntity> List<T> query(final Class<T> kind, final WhereClause where) throws Exception {
        return await(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                List<T> list = new ArrayList<T>();
                Cursor c = null;
                try {
                    c = dbHelper.getReadableDatabase().query(tableOf(kind), null,
                            where == null ? null : where.sql.toString(), where == null ? null : where.toArgs(),
                            null, null, null);
                    while (c != null && c.moveToNext()) {
                        T item = kind.newInstance();
                        item.readFromCursor(c);
                        list.add(item);
                    }
                } finally {
                    NovelStatUtils.closeCursor(c);
                }
                return list;
            }
        });
    }

    public long count(final Class<? extends DbEntity> kind, final WhereClause where) throws Exception {
        return await(new Callable<Long>() {
            @Override
            public Long call() {
                Cursor c = null;
                try {
                    c = dbHelper.getReadableDatabase().query(tableOf(kind), new String[]{"count(*)"},
                            where == null ? null : where.sql.toString(), where == null ? null : where.toArgs(),
                            null, null, null);
                    return c != null && c.moveToFirst() ? c.getLong(0) : 0L;
                } finally {
                    NovelStatUtils.closeCursor(c);
                }
            }
        });
    }

    public void insert(Class<? extends DbEntity> kind, final ContentValues values, DbTaskCallback callback) {
        final String table = tableOf(kind);
        executor.execute(new DbTransactionTask(this, new SqliteTransaction() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                return db.insert(table, null, values) != -1;
            }
        }, callback));
    }

    public void update(Class<? extends DbEntity> kind, final WhereClause where, DbTaskCallback callback) {
        final String table = tableOf(kind);
        executor.execute(new DbTransactionTask(this, new SqliteTransaction() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                db.update(table, where.values, where.sql.toString(), where.toArgs());
                return true;
            }
        }, callback));
    }

    public void delete(Class<? extends DbEntity> kind, final WhereClause where, DbTaskCallback callback) {
        final String table = tableOf(kind);
        executor.execute(new DbTransactionTask(this, new SqliteTransaction() {
            @Override
            public boolean execute(SQLiteDatabase db) {
                db.delete(table, where.sql.toString(), where.toArgs());
                return true;
            }
        }, callback));
    }
}
