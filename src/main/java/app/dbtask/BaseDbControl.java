package app.dbtask;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Executor;

/**
 * A store that runs its writes on its own executor against one open helper.
 */
public class BaseDbControl {
    public final Context context;
    public final Executor executor;
    public final SQLiteOpenHelper dbHelper;

    public BaseDbControl(Context context, Executor executor, SQLiteOpenHelper dbHelper) {
        this.context = context;
        this.executor = executor;
        this.dbHelper = dbHelper;
    }
}
