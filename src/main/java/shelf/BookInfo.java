package shelf;

/**
 * One book of the shelf table (searchboxdownload), the base of OnlineBook, BookRecord and BaseModel.
 * Callers read the same column under several names (name, novelName, title, bookName...); DbManager
 * fills every name of a column when it reads a row and writes the first one set back.
 */
public class BookInfo extends model.NovelModel {

    // row identity
    public long id;
    public long gid;
    public long bookId;
    public long localId;
    public long downloadId = -1;
    public String cuid;
    public String txtId;
    public String txtid;
    public int type;
    public int bookType;
    public int category;
    public int sourceType;
    public int mediaType;
    public String mediaKind;

    // names and pictures
    public String name;
    public String novelName;
    public String title;
    public String bookName;
    public String displayName;
    public String encodedName;
    public String author;
    public String coverUrl;
    public String imageUrl;
    public String url;
    public String detailUrl;
    public String sourceUrl;
    public String summary;
    public String tags;
    public String cpsrc;

    // chapters and progress
    public String newChapter;
    public String newChapterName;
    public String newChapterTitle;
    public String latestChapter;
    public String currentChapterId;
    public String currentChapterTitle;
    public String currentCid;
    public String lastChapterId;
    public String chapterKey;
    public String readPosition;
    public String bookProgress;
    public long cid;
    public long chapterIndex;
    public int chapterNum;
    public float chapterProgress = -1f;
    public Float progress = -1f;
    public int readProgress = -1;
    public String readDuration;

    // times
    public long updateTime;
    public long novelUpdateTime;
    public long readTime = -1;
    public long lastReadTime;
    public long accessTime;
    public long addTime;
    public long enterTime;
    public long operateTime = -1;
    public long syncTime;
    public long segmentTime;

    // states and flags
    public int status;
    public int inShelf;
    public int newFlag;
    public int updateType;
    public int updateFlag;
    public int unreadFlag;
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
    public String isFree = "1";
    public String free;

    // download
    public String downloadInfo;
    public String filePath;
    public long fileSize;
    public long totalBytes;
    public long downloadedBytes;
    public long totalSize;
    public long downloadedSize;
    public String hashKey;
    public String rpsTag;

    // extras
    public String extraInfo;
    public String extJson;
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
    public float score;
    public Float rating = 0f;

    public String getCurrentChapter() {
        return currentChapterTitle;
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
        return "0".equals(isFree) || "0".equals(free) ? "0" : "1";
    }
}
