package chapter;

/**
 * One chapter row of the detail page's catalog: its id and title.
 */
public class ChapterItem {
    public int chapterId;
    public String title;

    public ChapterItem(int chapterId, String title) {
        this.chapterId = chapterId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
