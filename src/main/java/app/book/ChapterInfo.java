package app.book;

import app.chapter.CardList;
import book.ChapterPromo;

/**
 * One chapter as the reader and its host pass it: id, title, text, the extra JSON (auxInfo,
 * also read as extraInfo), where the text lives (extra) and its pay state. chapterId is the
 * same id as cid.
 */
public class ChapterInfo {
    public String cid;
    public String prevChapterId, nextChapterId;
    public String chapterId;
    public String gid;
    public String title;
    public String content;
    public String auxInfo;
    public String extraInfo;
    public String url;
    public ChapterExtra extra;
    public String chapterKey;
    public int index;
    public int chapterIndex;
    public int length;
    public int flags;
    public int status;
    public int statusCode;
    public int payType;
    public int tipType;
    public String freeInfo;
    public String adInfo;
    public CardList payInfo;
    public ChapterPromo promo;
    /** The catalog a source change brought along. */
    public CatalogInfo catalog;
    public String options;

    public ChapterInfo(String cid, String title, String content, String auxInfo) {
        this.cid = cid;
        this.chapterId = cid;
        this.title = title;
        this.content = content;
        this.auxInfo = auxInfo;
        this.extraInfo = auxInfo;
    }

    public ChapterInfo(String cid, String title, String content, ChapterExtra extra) {
        this(cid, title, content, (String) null);
        this.extra = extra;
    }

    /** A chapter asked for: its id, where its text is fetched, its title, its index in the catalog and its flags. */
    public ChapterInfo(String cid, String url, String content, String title, int chapterIndex, int flags) {
        this(cid, title, content, (String) null);
        this.url = url;
        this.chapterIndex = chapterIndex;
        this.flags = flags;
    }
}
