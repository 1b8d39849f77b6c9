package app.book;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The book the reader opens (intent extra "book_info"): its ids and names, where reading stands,
 * and the flags of transcoded or hijacked books. The shelf and the cloud sync build their records
 * from it (OnlineBook(BookInfo)).
 */
public class BookInfo implements Serializable {

    // ids and names
    public String gid;
    public String name;
    public String author;
    public int type;
    public int mode;
    public int readMode;
    public int readType;
    public int pageMode;
    public String source;
    public String label;
    public String status;
    public String free;
    public String encryptFlag;
    public String onlineStatus;
    public String extraInfo;
    public String expTag;
    public float score;
    public boolean isLocal;
    public boolean ready;

    // where reading stands
    public String chapterId;
    public String lastChapterId;
    public String chapterKey;
    public String chapterCount;
    public int chapterIndex;
    public String chapterOffset;
    public int chapterLength;
    public float progress = -1f;
    public float readPercent;
    public String currentChapter;
    public int chapterType;
    public float chapterProgress;
    public boolean isOnline;
    public String sourceInfo;
    public int sourceType;
    public String hashKey;
    public String bookKey;
    public String readPosition;
    public String filePath;
    public String coverUrl;
    public String detailUrl;
    public long lastReadTime;
    public long downloadId;

    // transcoded, hijacked and pirated books
    public boolean isEncoded;
    public boolean isPirated;
    public boolean isTranscoded;
    public boolean hijack;
    public boolean hijacked;
    public String hijackCid;
    public String sourceKey;
    public String sourceExtra;
    public String jsParam;
    public String websiteUrl;
    public String query;
    public String hijackTitle;
    public String hijackSite;
    public String hijackKey;
    public String infoBarParams;

    public BookInfo() {
    }

    /**
     * A local book: its file, read position ("rps:<index>_<offset>"), last read time and download
     * id.
     */
    public BookInfo(String id, String name, int type, String readPosition, String currentChapter,
            String filePath, long lastReadTime, long downloadId) {
        this.gid = id;
        this.name = name;
        this.type = type;
        this.readPosition = readPosition;
        this.currentChapter = currentChapter;
        this.filePath = filePath;
        this.lastReadTime = lastReadTime;
        this.downloadId = downloadId;
        this.isLocal = true;
    }

    /**
     * An online book: where it comes from, its author, cover and detail page, and the chapter it
     * is at (0 for none).
     */
    public BookInfo(String id, String name, int type, String readPosition, String currentChapter,
            String source, String extraInfo, String sourceInfo, String author, String coverUrl,
            String detailUrl, long cid) {
        this.gid = id;
        this.name = name;
        this.type = type;
        this.readPosition = readPosition;
        this.currentChapter = currentChapter;
        this.source = source;
        this.extraInfo = extraInfo;
        this.sourceInfo = sourceInfo;
        this.author = author;
        this.coverUrl = coverUrl;
        this.detailUrl = detailUrl;
        if (cid > 0) {
            this.chapterId = String.valueOf(cid);
        }
        this.isOnline = true;
    }

    /**
     * The key the reader knows the book by: the type and the hash key, or the id without one.
     */
    public String buildBookKey() {
        return type + "_" + (hashKey == null || hashKey.length() == 0 ? gid : hashKey);
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * The book as the JSON the reader is started with ("book_json_info"); fromJson reads it back.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", gid);
            json.put("name", name);
            json.put("author", author);
            json.put("type", type);
            json.put("extra_info", extraInfo);
            json.put("source_info", sourceInfo);
            json.put("is_online", isOnline);
            json.put("current_chapter", currentChapter);
            json.put("chapter_id", chapterId);
            json.put("chapter_index", chapterIndex);
            json.put("chapter_offset", chapterOffset);
            json.put("read_progress", (double) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null for a missing or malformed JSON.
     */
    public static BookInfo fromJson(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            BookInfo book = new BookInfo();
            book.gid = json.optString("id", null);
            book.name = json.optString("name", null);
            book.author = json.optString("author", null);
            book.type = json.optInt("type");
            book.extraInfo = json.optString("extra_info", null);
            book.sourceInfo = json.optString("source_info", null);
            book.isOnline = json.optBoolean("is_online");
            book.currentChapter = json.optString("current_chapter", null);
            book.chapterId = json.optString("chapter_id", null);
            book.chapterIndex = json.optInt("chapter_index");
            book.chapterOffset = json.optString("chapter_offset", null);
            book.progress = (float) json.optDouble("read_progress", book.progress);
            return book;
        } catch (Exception e) {
            return null;
        }
    }
}
