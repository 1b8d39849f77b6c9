package app.book;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row type that DbAccessor reads and writes.
 */
public interface DbEntity {
    void readFromCursor(Cursor cursor);

    String getTableName();

    ContentValues toContentValues();
}
