package app.reader.control;

import app.reader.controller.ReaderController;

/**
 * "next_paragraph": opens the chapter after the one shown (the 前往下章 of a chapter taken down).
 */
public class NextChapterAction extends ConditionalAction {

    public NextChapterAction(ReaderController reader) {
        super(reader);
    }

    @Override
    public void perform(Object... args) {
        reader.openChapter(reader.getCurrentChapterIndex() + 1, "");
    }
}
