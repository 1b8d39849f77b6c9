package book;

/**
 * A chapter named by id and title.
 */
public class ChapterRef {
    public String id;
    public String name;
}
