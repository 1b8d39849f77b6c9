package readinfo;

/**
 * What the reader needs to open an online (pirated-source) book from the shelf: the book, the
 * chapter to start at (-1 for the reader's default) and the extra JSON (author, cover, source).
 */
public class OnlineReadInfo {
    public String gid;
    public String name;
    public int type;
    public int sourceType;
    public int chapterIndex;
    public String readPosition;
    public float score;
    public int mediaType;
    public String extraJson;
    public String currentChapter;
    public int chapterId = -1;
    public String catalogSuffix;

    public OnlineReadInfo(String gid, String name, int type, int sourceType, int chapterIndex, String readPosition,
            float score, int mediaType, String extraJson) {
        this.gid = gid;
        this.name = name;
        this.type = type;
        this.sourceType = sourceType;
        this.chapterIndex = chapterIndex;
        this.readPosition = readPosition;
        this.score = score;
        this.mediaType = mediaType;
        this.extraJson = extraJson;
    }
}
