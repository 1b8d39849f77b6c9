/*
 * Task listener that is given the page index current when it was created. When the task finishes,
 * it compares that index with the reader's current page and, only if they differ, resets and
 * repaints the page widget.
 */
package app.reader.control;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import task.TaskListener;

public class PageChangeListener implements TaskListener {
    public final ReaderController reader;
    public final int pageIndex;

    public PageChangeListener(ReaderController reader, int pageIndex) {
        this.reader = reader;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onTaskFinished(int what, Object... args) {
        int currentPageIndex = reader.getCurrentPageIndex();
        // Every result code is treated the same. An unchanged page means no redraw, and widget
        // work stops quietly when there is no current activity or widget.
        if (pageIndex != currentPageIndex) {
            ZLibraryApp zlApp = (ZLibraryApp) ZLibrary.Instance();
            if (zlApp == null || zlApp.getCurrentActivity() == null) {
                return;
            }
            ZLAndroidWidget sourceWidget = zlApp.getWidget();
            if (sourceWidget == null) {
                return;
            }
            sourceWidget.reset();
            sourceWidget.repaint();
        }
    }
}
