package app.book;

import novel.download.list.DownloadGroup;
import novel.download.list.DownloadItem;

/**
 * One chapter of a catalog handed to the reader: id, title, extra JSON and where its text lives.
 */
public class ChapterItem extends DownloadItem {
    public String cid;
    public String chapterId;
    public String title;
    public String extraJson;
    public int status;
    public ChapterExtra extra;
    public String free;
    public String freeFlag;
    public int publicStatus;
    public int chapterIndex;
    public int vipFlag;
    public int wordCount;
    public long updateTime;
    public int contentType;
    public int offlineType;
    /** Where the chapter's text is fetched from, its flags and options as the catalog gave them. */
    public String url;
    public int flags;
    public String options;
    /** Download list: the chapter's key across batches, its 0-based place in the book, price, group and download state. */
    public String uniqueId;
    public int position;
    public int price;
    public DownloadGroup group;
    public int downloadState;

    public ChapterItem(String cid, String title, String extraJson) {
        this(cid, title, extraJson, 0);
    }

    public ChapterItem(String cid, String title, String extraJson, int status) {
        this.cid = cid;
        this.chapterId = cid;
        this.title = title;
        this.extraJson = extraJson;
        this.status = status;
    }

    public String getCid() {
        return cid;
    }

    public int getStatus() {
        return status;
    }

    /** The chapter's cache key, as the reader's chapter info carries it. */
    public String getKey() {
        return chapterIndex + "|" + cid;
    }
}
