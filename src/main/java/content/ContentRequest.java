package content;

/**
 * Comment data that comes with a chapter's content: the comment key, its text and the comment count.
 */
public class ContentRequest {
    public String key;
    public String text;
    public int count;
}
