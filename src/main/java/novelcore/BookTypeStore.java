package novelcore;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * Keeps each book's type by gid.
 */
public class BookTypeStore {
    public static void saveBookType(String gid, String bookType) {
        Context context = AppContext.get();
        if (context == null || gid == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("novel_book_type", Context.MODE_PRIVATE);
        sp.edit().putString(gid, bookType).apply();
    }
}
