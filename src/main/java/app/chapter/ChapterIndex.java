package app.chapter;

/**
 * Wraps a single int index; the value is not checked.
 */
public class ChapterIndex {
    public int index;

    public ChapterIndex(int i) {
        index = i;
    }
}
