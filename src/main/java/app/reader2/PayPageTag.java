package app.reader2;

/**
 * Tag of a pay page view, telling it apart from recycled text pages.
 */
public class PayPageTag {
    public final ChapterPageAdapter adapter;

    public PayPageTag(ChapterPageAdapter adapter) {
        this.adapter = adapter;
    }
}
