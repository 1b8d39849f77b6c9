package offline;

/**
 * An online book opened from a novel web page: the book the reader gets, with the page's card value,
 * download info, slog and whether the chapter asked for is the last one.
 */
public class BookInfo extends app.book.BookInfo {
    public String cardValue;
    public String downloadInfo;
    public boolean lastChapter;
    public String slog;
    public String newChapterTitle;
    public long publishTime;

    public BookInfo(String gid, String name, int type, String free, String readPosition, String cid,
            String source, String lastChapterId, String sourceInfo, String author, String coverUrl,
            String newChapterTitle, long publishTime) {
        this.gid = gid;
        this.name = name;
        this.type = type;
        this.free = free;
        this.readPosition = readPosition;
        this.chapterId = cid;
        this.source = source;
        this.lastChapterId = lastChapterId;
        this.sourceInfo = sourceInfo;
        this.author = author;
        this.coverUrl = coverUrl;
        this.newChapterTitle = newChapterTitle;
        this.publishTime = publishTime;
        this.isOnline = true;
    }
}
