/*
 * Task listener that handles a task finishing with code 0 and a single BookInfo. It stores the
 * info's gid as the current book's novel id, then schedules a main menu refresh on the main thread
 * when an activity, widget and menu controller all exist.
 */
package app.reader.control;

import android.os.Handler;
import android.os.Looper;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.book.BookInfo;
import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import app.reader.menu.ReaderMenuController;
import task.TaskListener;

/**
 * Menu task done listener.
 */
public class MenuEventListener implements TaskListener {
    public final ReaderController controller;

    public MenuEventListener(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void onTaskFinished(int what, Object... args) {
        if (what == 0 && args != null && args.length == 1 && args[0] instanceof BookInfo) {
            BookInfo bookInfo = (BookInfo) args[0];
            String bookId = bookInfo.gid;
            // The id is stored before the UI checks, so it is kept even when there is no activity,
            // widget or menu controller to refresh.
            controller.currentBook.setNovelId(bookId);
            ZLibraryApp zlApp = (ZLibraryApp) ZLibrary.Instance();
            if (zlApp == null || zlApp.getCurrentActivity() == null) {
                return;
            }
            ZLAndroidWidget sourceWidget = zlApp.getWidget();
            if (sourceWidget == null) {
                return;
            }
            ReaderMenuController menuController = sourceWidget.getMenuController();
            if (menuController == null) {
                return;
            }
            // Posted to the main looper so the menu view is refreshed on the UI thread.
            new Handler(Looper.getMainLooper()).post(new MainMenuRefreshTask(this, menuController));
        }
    }
}
