/*
 * Models a book from the online catalog on top of the shared book fields, adding response time,
 * source, content type, attribute and extension. Several constructors fill different subsets of
 * fields from stored values, and one builds the record from an app.book.BookInfo. toString prints
 * a fixed set of fields.
 */
package app.chapter;

import app.book.BookInfo;
import app.novel.offline.NovelUtility;

public class OnlineBook extends BaseModel {

    /**
     * 响应时间.
     */
    public long responseTime;
    /**
     * 小说来源
     */
    public String novelSrc;
    /**
     * 内容类型
     */
    public int contentType = 1;
    public String cachedChapter;

    public String attribute;
    public String extension;
    /**
     * This BookInfo is app.book.BookInfo, not the shelf.BookInfo that BaseModel extends. The
     * constructor parses bi.gid and returns early when it is zero or below, leaving defaults with
     * contentType 1. Otherwise it stamps readTime with the current time and builds tag as "rps:" +
     * source + "_" + chapterId; for example, source "web" and chapterId "12" give "rps:web_12".
     */
    public OnlineBook(BookInfo bi){
        long gid = NovelUtility.parseLongOrDefault(bi.gid);
        if (gid <= 0) {
            return;
        }
        this.gid = gid;
        expTag = bi.expTag;
        currentChapter = bi.currentChapter;
        readTime = System.currentTimeMillis();
        curScore = bi.score;
        progress = bi.progress;
        tag = "rps:" + bi.source + "_" + bi.chapterId;
    }
    /**
     * Prints only some fields and closes the bracket after contentType; tag, progress and source,
     * among others, are left out.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("OnlineBookInfo:[");
        sBuilder.append("gid=").append(gid);
        sBuilder.append(", AccessTime=").append(accessTime);
        sBuilder.append(", LatestChapter=").append(latestChapter);
        sBuilder.append(", CurrentChapter=").append(currentChapter);
        sBuilder.append(", Author=").append(author);
        sBuilder.append(", DownloadInfo=").append(downloadInfo);
        sBuilder.append(", NovelName=").append(name);
        sBuilder.append(", NovelSrc=").append(novelSrc);
        sBuilder.append(", NovelUpdateTime=").append(novelUpdateTime);
        sBuilder.append(", ResponseTime=").append(responseTime);
        sBuilder.append(", UpdateTime=").append(updateTime);
        sBuilder.append(", CoverUrl=").append(coverUrl);
        sBuilder.append(", contentType=").append(contentType).append("]");
        return sBuilder.toString();
    }

    public OnlineBook(){}
    /**
     * Takes every stored column except content type, which stays at 1; novelName goes to name.
     */
    public OnlineBook(long gid, int bookType, String novelName, long novelUpdateTime,
                      String latestChapter, String coverUrl, long updateTime, String novelSrc,
                      String tag, boolean complete, Float progress, String author,
                      int inShelf, String currentChapter, long readTime, long accessTime, String downloadInfo,
                      String source, String latestSource, String freeSource, String coverSource,
                      String sign, String footerSign, String specialColor, long expSign,
                      String expTag, float curScore) {

        this.gid = gid;
        this.bookType = bookType;
        this.name = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.novelSrc = novelSrc;
        this.tag = tag;
        this.complete = complete;
        this.progress = progress;
        this.author = author;
        this.inShelf = inShelf;
        this.currentChapter = currentChapter;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.source = source;
        this.latestSource = latestSource;
        this.freeSource = freeSource;
        this.coverSource = coverSource;
        this.sign = sign;
        this.footerSign = footerSign;
        this.specialColor = specialColor;
        this.expSign = expSign;
        this.expTag = expTag;
        this.curScore = curScore;

    }

    /**
     * Sets only the id, latest chapter, update time and cover; every other field keeps its
     * default.
     */
    public OnlineBook(long gid, String latestChapter, long updateTime, String coverUrl) {
        this.gid = gid;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.coverUrl = coverUrl;
    }

    /**
     * Fills content type and extension, but leaves novel source, access time, current chapter and
     * progress at their defaults.
     */
    public OnlineBook(long gid, String author, String latestChapter, long updateTime, String novelName, int contentType, String coverUrl, long readTime, int inShelf, String footerSign, String specialColor, long expSign, String source, float curScore, String tag, String extension) {
        this.gid = gid;
        this.author = author;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.name = novelName;
        this.coverUrl = coverUrl;
        this.contentType = contentType;
        this.readTime = readTime;
        this.inShelf = inShelf;
        this.footerSign = footerSign;
        this.specialColor = specialColor;
        this.expSign = expSign;
        this.source = source;
        this.curScore = curScore;
        this.tag = tag;
        this.extension = extension;
    }


    /**
     * Adds attribute, content type and extension, but takes no complete flag, download info,
     * source, latestSource or freeSource. Here progress arrives as a primitive float.
     */
    public OnlineBook(long gid, String coverUrl, String novelName, long novelUpdateTime, String latestChapter, long updateTime, String tag,
                      String novelSrc, long readTime, long accessTime, int inShelf, int bookType, String coverSource, String sign
            ,String attribute,String footerSign,String specialColor,long expSign,String expTag,float curScore,float progress,int contentType
            ,String extension,String currentChapter,String author) {
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.name = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.tag = tag;
        this.novelSrc = novelSrc;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.inShelf = inShelf;
        this.bookType = bookType;
        this.coverSource = coverSource;
        this.sign = sign;
        this.attribute = attribute;
        this.footerSign = footerSign;
        this.specialColor = specialColor;
        this.expSign = expSign;
        this.expTag = expTag;
        this.curScore = curScore;
        this.progress = progress;
        this.contentType = contentType;
        this.extension = extension;
        this.currentChapter = currentChapter;
        this.author = author;
    }

    /**
     * The only constructor that sets chapterIndex; it does not take cover source, sign, score or
     * novel update time.
     */
    public OnlineBook(long gid, String coverUrl, String novelName, String latestChapter, long updateTime, String tag,
                      String novelSrc, long readTime, long accessTime, int inShelf, int bookType, int contentType,
                      long chapterIndex, String currentChapter, long expSign, String expTag, float progress,
                      String author, String extension) {
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.name = novelName;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.tag = tag;
        this.novelSrc = novelSrc;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.inShelf = inShelf;
        this.bookType = bookType;
        this.contentType = contentType;
        this.chapterIndex = chapterIndex;
        this.currentChapter = currentChapter;
        this.expSign = expSign;
        this.expTag = expTag;
        this.progress = progress;
        this.author = author;
        this.extension = extension;
    }



}
