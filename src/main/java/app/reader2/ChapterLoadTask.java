package app.reader2;

/**
 * Loads a chapter's pages on the adapter's loader thread.
 */
public class ChapterLoadTask implements Runnable {
    public final ChapterPageAdapter adapter;
    public final int chapterIndex;
    public final String chapterId;

    public ChapterLoadTask(ChapterPageAdapter adapter, int chapterIndex, String chapterId) {
        this.adapter = adapter;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        adapter.loadChapter(chapterIndex, chapterId);
    }
}
