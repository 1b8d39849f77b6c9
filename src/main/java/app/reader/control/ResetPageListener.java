/*
 * Task listener that ChapterLoadListener attaches to chapter preloading. On any result code it
 * resets and repaints the current page view, and it does nothing when there is no current activity
 * or widget.
 */
package app.reader.control;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.library.ZLibraryApp;
import task.TaskListener;
import view.PageView;

public class ResetPageListener implements TaskListener {
    public ResetPageListener(ChapterLoadListener chapterLoadListener) {
    }

    @Override
    public void onTaskFinished(int what, Object... args) {
        ZLibraryApp zlApp = (ZLibraryApp) ZLibrary.Instance();
        if (zlApp == null || zlApp.getCurrentActivity() == null) {
            return;
        }
        PageView sourceWidget = zlApp.getWidget();
        if (sourceWidget == null) {
            return;
        }
        sourceWidget.reset();
        sourceWidget.repaint();
    }
}
