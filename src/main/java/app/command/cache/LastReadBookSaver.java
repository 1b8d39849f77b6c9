/*
 * Loads the last-read book JSON, caches it in ShelfRecentCache's static field and clears that
 * cache's pending flag, then saves its string form to NovelStorage under a fixed key. A null
 * result still replaces the cache and clears the flag but writes nothing.
 */
package app.command.cache;

import android.content.Context;

import app.novel.cache.ShelfRecentCache;
import app.novel.reader.NovelStorage;

import org.json.JSONObject;

/**
 * 重新加载最近阅读的书籍并保存.
 */

public final class LastReadBookSaver implements Runnable {

    public final Context context;

    public LastReadBookSaver(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        JSONObject lastReadBook = ShelfRecentCache.loadLastReadBook(context);
        ShelfRecentCache.lastReadBook = lastReadBook;
        ShelfRecentCache.pending = false;

        if (lastReadBook != null) {
            NovelStorage.putString(context, "com.baidu.channel.novel.lastreadbook",
                    lastReadBook.toString());
        }
    }
}
