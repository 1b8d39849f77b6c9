/*
 * Jumps the reader to a chapter by index, using the book model and reader controller from
 * AppState; when either is missing the run ends quietly, and any exception is printed and
 * swallowed.
 */
package app.reader.menu;

import model.BookModel;
import model.ChapterEntry;
import app.reader.controller.ReaderController;

/**
 * 按章节序号跳转的任务，
 * 仅当目标章节不在当前模型中时才执行跳转。
 */
public final class ChapterJumpTask implements Runnable {

    public final int chapterIndex;

    public ChapterJumpTask(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        try {
            BookModel model = AppState.getBookModel();
            ReaderController c = AppState.getReaderController();

            if (model == null || c == null) {
                return;
            }

            int localChapterIndex = model.getChapterIndex(chapterIndex);
            ChapterEntry chapter =
                    model.getEntry(
                            model.getChapterIndex(chapterIndex)
                    );

            // Jumps when the model has no local index (-1), no entry at that index, or an entry
            // whose index differs from the request; a request for 12 that maps to an entry with
            // index 12 does nothing.
            if (localChapterIndex == -1
                    || chapter == null
                    || chapterIndex != chapter.index) {

                c.jumpToPosition(chapterIndex, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
