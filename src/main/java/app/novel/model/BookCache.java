package app.novel.model;

import android.text.TextUtils;

import java.util.ArrayList;

import app.novel.offline.NovelUtility;

import app.book.ChapterItem;

import com.google.gson.annotations.SerializedName;

/**
 * Cached catalog of a book; timestamp holds milliseconds and -1 marks an entry that must be
 * reloaded.
 */
public class BookCache
{
    @SerializedName("items")
    public ArrayList<ChapterItem> chapters;

    /** Download list: how many batches the book's catalog comes in, and chapters per group. */
    public int batchCount;

    public int groupSize;

    public int status;

    public int totalCount;

    public int version;

    public String bookName;

    public String author;

    public String cover;

    public long timestamp;

    public boolean fromCache;

    // A timestamp of -1 always counts as expired; otherwise the cache is fresh for one minute.
    public boolean isExpired()
    {
        if (timestamp == -1L)
        {
            return true;
        } else {
            NovelUtility.resolveBookName(NovelUtility.getCatalogTimestamp());
            if (!TextUtils.isEmpty(null))
            {
                throw null;
            }
            // For example, an entry written 59,999 ms ago is still fresh, and one written 60,000
            // ms ago is expired.
            if (System.currentTimeMillis() - this.timestamp < 60000L)
            {
                return false;
            }
            return true;
        }
    }
}
