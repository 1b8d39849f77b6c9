package bookmark;

/**
 * A place the reader marked in the open book: chapter index and id, paragraph, element and
 * character, the marked text and when it was made.
 */
public class Bookmark {
    public int chapterIndex;
    public String chapterId = "";
    public int paragraph;
    public int element;
    public int charIndex;
    public String text = "";
    public long time;

    public Bookmark(int chapterIndex, int paragraph, int element, int charIndex) {
        this.chapterIndex = chapterIndex;
        this.paragraph = paragraph;
        this.element = element;
        this.charIndex = charIndex;
    }

    /** "paragraph:element:char"; "-1:-1:-1" marks the whole chapter. */
    public String getPosition() {
        return paragraph + ":" + element + ":" + charIndex;
    }
}
