package book;

/**
 * The promotion shown with a chapter: a title, where it links to, its image and extra data.
 */
public class ChapterPromo {
    public final String title;
    public final String link;
    public final String image;
    public final String extra;

    public ChapterPromo(String title, String link, String image, String extra) {
        this.title = title;
        this.link = link;
        this.image = image;
        this.extra = extra;
    }
}
