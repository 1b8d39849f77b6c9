package app.book;

import java.io.Serializable;

/**
 * Where a chapter's text lives: its byte range in the book file, the file, the URL and whether
 * it is encrypted, its content source and offline package. chapterId is the same id as cid.
 */
public class ChapterExtra implements Serializable {
    public String cid;
    public String chapterId;
    public String startOffset;
    public String endOffset;
    public String filePath;
    public String url;
    public String encrypt;
    public String extraInfo;
    public String cacheKey;
    /** The content source, the offline package and word the chapter is in, and its offline catalog file. */
    public String sourceId;
    public String offlineId;
    public String offlineWord;
    public String offlineCatalog;

    public ChapterExtra(String cid, String startOffset, String endOffset, String filePath, String url,
                        String encrypt, String extraInfo) {
        this.cid = cid;
        this.chapterId = cid;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.filePath = filePath;
        this.url = url;
        this.encrypt = encrypt;
        this.extraInfo = extraInfo;
    }
}
