package readerdata;

/**
 * What is kept of one chapter for reading aloud: its id and whether it is downloaded for offline
 * reading (otherwise it is only cached).
 */
public class ChapterCache {
    public final String chapterId;
    public boolean downloaded;

    public ChapterCache(String chapterId, boolean downloaded) {
        this.chapterId = chapterId;
        this.downloaded = downloaded;
    }
}
