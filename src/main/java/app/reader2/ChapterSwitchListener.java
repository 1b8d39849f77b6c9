/*
 * Handles chapter messages that carry exactly one argument. Event 8 refreshes the
 * table-of-contents tree. Other events reset and redraw the widget only when the argument matches
 * the active page's chapter, and event 4 also shows a storage error toast.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.event.MessageListener;
import event.TocTree;
import io.BookState;
import model.ReaderModel;
import app.util.UiUtils;

public class ChapterSwitchListener implements MessageListener {
    public final ZLAndroidWidget widget;
    public final BookState bookState;
    public final ReaderModel readerModel;

    public ChapterSwitchListener(ZLAndroidWidget widget, BookState bookState, ReaderModel readerModel) {
        this.widget = widget;
        this.bookState = bookState;
        this.readerModel = readerModel;
    }

    @Override
    public void onEvent(int event, Object... data) {
        if (bookState != null && data != null && data.length == 1) {
            if (event == 8) {
                TocTree tocTree = readerModel.tocTree;
                if (tocTree != null) {
                    tocTree.refresh(2);
                }
                return;
            }
            // Every event other than 8 needs an Integer payload; any other type throws
            // ClassCastException.
            int chapterId = (Integer) data[0];
            if (chapterId != bookState.activePage.chapterId) {
                return;
            }
            if (event == 4) {
                UiUtils.showToast(UiUtils.getString("sdcardError"));
            }

            widget.reset();
            widget.a();
        }
    }
}
