/*
 * A book record built from a full set of stored values, all kept in fields inherited from BookInfo
 * through BaseModel.
 */
package app.chapter;

public class BookRecord extends BaseModel {


    public BookRecord(){

    }

    /**
     * Copies each argument into the inherited field of the same meaning, with novelName going to
     * name. Unlike the matching full OnlineBook constructor, it takes no novelSrc or
     * currentChapter.
     */
    public BookRecord(long gid, int bookType, String novelName, long novelUpdateTime,
                      String latestChapter, String coverUrl, long updateTime,
                      String tag, boolean complete, Float progress, String author,
                      int inShelf, long readTime, long accessTime, String downloadInfo,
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
        this.tag = tag;
        this.complete = complete;
        this.progress = progress;
        this.author = author;
        this.inShelf = inShelf;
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

}
