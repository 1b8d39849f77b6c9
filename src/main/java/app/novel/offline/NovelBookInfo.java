package app.novel.offline;

import android.text.TextUtils;

import org.json.JSONObject;

import app.book.BookInfo;

/**
 * A reader book with the shelf details that travel in its extra info (tags, download info,
 * summary, and cover, author, detail URL and source type where the book has none).
 */
public class NovelBookInfo extends BookInfo {
    public String tags;
    public String downloadInfo;
    public String summary;

    public NovelBookInfo(String gid, String title, int type, String author, String sourceInfo) {
        this.gid = gid;
        this.name = title;
        this.type = type;
        this.author = author;
        this.sourceInfo = sourceInfo;
    }

    public NovelBookInfo(BookInfo book) {
        this(book.gid, book.name, book.type, book.author, book.sourceInfo);
        this.extraInfo = book.extraInfo;
    }

    /**
     * Reads the shelf details from the extra info JSON; a missing or malformed one leaves them as
     * they are.
     */
    public void parseExtra(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extra);
            if (TextUtils.isEmpty(author)) {
                author = json.optString("author", author);
            }
            tags = json.optString("tags", tags);
            coverUrl = json.optString("cover_url", coverUrl);
            downloadInfo = json.optString("download_info", downloadInfo);
            detailUrl = json.optString("detail_url", detailUrl);
            summary = json.optString("summary", summary);
            sourceType = json.optInt("source_type", sourceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
