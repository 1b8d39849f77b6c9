/*
 * Pairs a ChapterPageAdapter with an integer position that callers may overwrite later.
 */
package app.reader2;

public class PageState {
    public final ChapterPageAdapter owner;
    public int position;

    public PageState(ChapterPageAdapter owner, int position, String chapterName) {
        this.owner = owner;
        this.position = position;
    }
}
