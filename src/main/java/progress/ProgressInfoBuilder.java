package progress;

/**
 * Collects the fields of a {@link ProgressInfo}; build copies them into a new message.
 */
public class ProgressInfoBuilder {
    public int bitField;
    public String chapterName = "";
    public String date = "";
    public int chapterIndex;
    public String chapterId = "";
    public String progress = "";
    public String excerpt = "";

    public ProgressInfo build() {
        ProgressInfo info = new ProgressInfo();
        info.bitField = bitField;
        info.chapterName = chapterName;
        info.date = date;
        info.chapterIndex = chapterIndex;
        info.chapterId = chapterId;
        info.progress = progress;
        info.excerpt = excerpt;
        return info;
    }
}
