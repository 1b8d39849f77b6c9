/*
 * Click handler that reloads the given page's chapter through the controller. The adapter argument
 * is not kept.
 */
package app.reader2;

import android.view.View;

import app.reader.controller.ReaderController;
import io.PageInfo;

public class ReloadClickListener implements View.OnClickListener {
    public final ReaderController controller;
    public final PageInfo page;

    public ReloadClickListener(ChapterPageAdapter adapter, ReaderController controller, PageInfo page) {
        this.controller = controller;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        controller.loadChapter(page.chapterIndex);
    }
}
