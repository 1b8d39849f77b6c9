package shelf;

/**
 * One book of the shelf table (searchboxdownload), the base of OnlineBook, BookRecord and BaseModel.
 * One field per column; DbManager fills them when it reads a row and writes them back.
 */
public class BookInfo extends model.NovelModel {

    // row identity
    public long gid;
    public long downloadId = -1;
    public String cuid;
    public String txtId;
    public int bookType;
    public int category;
    public int sourceType;
    public int mediaType;
    public String mediaKind;

    // names and pictures
    public String name;
    public String author;
    public String coverUrl;
    public String url;
    public String summary;
    public String tags;
    public String cpsrc;

    // chapters and progress
    public String latestChapter;
    public String currentChapter;
    public String currentCid;
    public String lastChapterId;
    public String bookProgress;
    public long cid;
    public long chapterIndex;
    public int chapterNum;
    public float chapterProgress = -1f;
    public Float progress = -1f;
    public String readDuration;

    // times
    public long updateTime;
    public long novelUpdateTime;
    public long readTime = -1;
    public long accessTime;
    public long enterTime;
    public long operateTime = -1;
    public long syncTime;
    public long segmentTime;

    // states and flags
    public int status;
    public int inShelf;
    public int updateType;
    public int statusFlag;
    public int recommendFlag;
    public int shouldShowNew;
    public int sourceFlag;
    public int payStatus;
    public int downloadState;
    public int taskState;
    public int segmentStatus;
    public boolean complete;
    public String operateStatus = "add";
    public String onlineStatus;
    public String syncAction;
    public String free;

    // download
    public String downloadInfo;
    public String filePath;
    public long totalBytes;
    public long downloadedBytes;
    public String hashKey;

    // extras
    public String extraInfo;
    public String extraDesc;
    public String webParams;
    public String tag;
    public String source;
    public String latestSource;
    public String freeSource;
    public String coverSource;
    public String sign;
    public String footerSign;
    public String specialColor;
    public long expSign;
    public String expTag;
    public float curScore;
    public Float rating = 0f;

    public String getCurrentChapter() {
        return currentChapter;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getWebParams() {
        return webParams;
    }

    /**
     * "0" for a paid book, "1" otherwise (the bookfree column).
     */
    public String isFree() {
        return "0".equals(free) ? "0" : "1";
    }
}
