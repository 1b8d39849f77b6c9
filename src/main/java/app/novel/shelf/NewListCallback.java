package app.novel.shelf;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import app.chapter.ChapterBundle;
import app.shelf.DbManager;
import net.TaskCallback;

/**
 * Shelf sync callback of NovelBookShelfManager.loadTopBooks for a guest: once the shelf is
 * synced, the top books are read from the database and handed to the caller; a failed sync hands
 * on no list.
 */
public class NewListCallback implements TaskCallback<ChapterBundle> {
    public final Context context;
    public final RechargeErrorCallback callback;
    public final int count;

    public NewListCallback(Context context, RechargeErrorCallback callback, int count) {
        this.context = context;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void onSuccess(ChapterBundle result) {
        ArrayList books = DbManager.getInstance().queryTopBooks(count);
        if (books != null && books.size() > 1) {
            Collections.sort(books, NovelBookShelfManager.shelfComparator);
        }
        NovelBookShelfManager.convertAndCallback(books, callback, count);
    }

    @Override
    public void onFailure() {
        NovelBookShelfManager.convertAndCallback(null, callback, count);
    }
}
