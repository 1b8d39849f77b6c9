package book;

/**
 * One other source a chapter can be read from, as the change-source list shows it: its URL, title,
 * extension JSON (url, cid) and the two labels shown beside it.
 */
public class ResourceItem {
    public final String url;
    public final String title;
    public final String extension;
    public String primaryLabel;
    public String secondaryLabel;

    public ResourceItem(String url, String title, String extension) {
        this.url = url;
        this.title = title;
        this.extension = extension;
    }
}
