/*
 * Moves the reader to a page's chapter and offset, then records that page as current in the shared
 * app state; the widget argument is not kept.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import io.PageInfo;
import app.reader.controller.ReaderController;
import app.reader.menu.AppState;

public class ApplyPositionRunnable implements Runnable {
    public final ReaderController reader;
    public final PageInfo pageInfo;

    public ApplyPositionRunnable(ZLAndroidWidget widget, ReaderController reader, PageInfo pageInfo) {
        this.reader = reader;
        this.pageInfo = pageInfo;
    }

    @Override
    public void run() {
        // Navigation is requested first, so the current page is recorded only after gotoPosition
        // returns.
        this.reader.gotoPosition(this.pageInfo.chapterIndex, this.pageInfo.offset);
        AppState.setCurrentPage(this.pageInfo);
    }
}
