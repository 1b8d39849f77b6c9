/*
 * Click listener bound to one chapter entry: each click asks the stored ReaderController to load
 * that chapter, using the chapterIndex read at click time.
 */
package app.reader2;

import android.view.View;

import io.PageInfo;
import app.reader.controller.ReaderController;

public class ChapterClickListener implements View.OnClickListener {

    public final ReaderController action;
    public final PageInfo chapter;

    public ChapterClickListener(ChapterPageAdapter chapterPageAdapter, ReaderController controller, PageInfo chapter) {

        this.action = controller;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        action.loadChapter(this.chapter.chapterIndex);

    }
}
