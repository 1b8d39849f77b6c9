package novelcore;

import java.io.Serializable;

/**
 * A book shown on a novel card: its type (4 for the book open in the reader), name, author and cover.
 */
public class NovelCardInfo implements Serializable {
    public int bookType;
    public String bookName;
    public String author;
    public String coverUrl;
}
