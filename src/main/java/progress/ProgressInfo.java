package progress;

/**
 * The reading progress of the open book as saved and reported: chapter name, date, chapter index,
 * chapter id (the offset within it), progress text and an excerpt of the page. bitField holds a
 * bit for each field set (1 date, 2 progress, 4 chapter name, 8 excerpt, 0x20 index, 0x40 id).
 */
public class ProgressInfo {
    public int bitField;
    public String chapterName = "";
    public String date = "";
    public int chapterIndex;
    public String chapterId = "";
    public String progress = "";
    public String excerpt = "";
    /** -1 not checked yet, 1 passed, 0 failed. */
    public byte checkState = -1;

    public static ProgressInfoBuilder newBuilder() {
        return new ProgressInfoBuilder();
    }
}
