/*
 * Runs processRecordById with flag false for each id in a primitive long array, after first boxing
 * the ids into a list. The first failing id returns false and leaves the rest unprocessed.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LongListTask extends SqliteTransaction {
    public final DbManager helper;
    public final long[] ids;

    public LongListTask(DbManager helper, long[] ids) {
        this.helper = helper;
        this.ids = ids;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            List idList = new ArrayList();
            // A null array throws here, and the outer catch turns that into false.
            for (long id : ids) {
                // Autoboxing stores each id as a Long, so the cast back to long below cannot fail.
                idList.add(id);
            }
            for (Object id : idList) {
                long idValue = (long) id;
                try {
                    DbManager.processRecordById(this.helper, db, idValue, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
