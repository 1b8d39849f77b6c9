package book;

/**
 * The promotion strip shown under a chapter's title: its text, the image for day and for night
 * mode, and where a tap on it links to.
 */
public class ChapterInfo {
    public final String text;
    public final String dayImageUrl;
    public final String nightImageUrl;
    public final String linkUrl;

    public ChapterInfo(String text, String dayImageUrl, String nightImageUrl, String linkUrl) {
        this.text = text;
        this.dayImageUrl = dayImageUrl;
        this.nightImageUrl = nightImageUrl;
        this.linkUrl = linkUrl;
    }
}
