package adinfo;

/**
 * A button shown with an ad: its text, and the book or rule it stands for.
 */
public class ButtonInfo {
    public String buttonText;
    public boolean showTip;
    public String bookName;
    public String author;
    public String coverImage;
    public boolean inShelf;
    public String lastChapterName;
    public String gid;
    public String ruleDoc;
    public String clickType;
    public String scheme;
    public String cid;
    public boolean lastChapter;
    public String chapter;
    public int free;
    public String from;
    public String query;
    public String slog;
}
