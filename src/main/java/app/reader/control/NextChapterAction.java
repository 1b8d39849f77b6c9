package app.reader.control;

import app.reader.controller.ReaderController;
import app.reader2.ShiftPageViewController;

/**
 * "next_paragraph": opens the chapter after the one shown (the 前往下章 of a chapter taken down); in the
 * scrolling mode, after the chapter that the page list shows.
 */
public class NextChapterAction extends ConditionalAction {

    public NextChapterAction(ReaderController reader) {
        super(reader);
    }

    @Override
    public void perform(Object... args) {
        int shown = ShiftPageViewController.canShowAd() ? reader.getCurrentPageIndex() : reader.getCurrentChapterIndex();
        reader.openChapter(shown + 1, "");
    }
}
