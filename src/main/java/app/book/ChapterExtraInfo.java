package app.book;

/**
 * Extra data the server sends with a transcoded book's chapters: provider text, the reader's ad
 * banner and TTS ad settings, the in-chapter ad page and the statistics values.
 */
public class ChapterExtraInfo {
    public String bookName;
    public String cpid;
    public String description;
    public String provider;
    public String statValue;
    public Object piratedWebsiteBean;
    public AdBanner adBanner;
    public TtsInfo ttsInfo;
    public AdPageInfo adInfo;

    /**
     * The ad page inserted into a chapter: the chapter it goes into and its content.
     */
    public static class AdPageInfo {
        public int chapterIndex;
        public String content;
    }
}
