/*
 * Handles the end of an operation on a book model. It clears the model's loading flag and shows a
 * storage error toast for event 4. For event 0 with a non-negative argument it sets the stored
 * position to zero. It always resets the widget and calls a.
 */
package app.reader2;

import app.event.MessageListener;
import model.BookModel;
import app.reader.control.PageViewAdapter;
import app.util.UiUtils;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class SdcardErrorRestartHandler implements MessageListener {
    public final ZLAndroidWidget widget;
    public final BookModel controller;
    public final PageViewAdapter book;
    public final int position;

    public SdcardErrorRestartHandler(ZLAndroidWidget widget, BookModel controller, PageViewAdapter book, int position) {
        this.widget = widget;
        this.controller = controller;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onEvent(int what, Object... args) {
        // The flag is cleared first, whatever the event.
        this.controller.loading = false;
        if (what == 4) {
            UiUtils.showToast(UiUtils.getString("sdcardError"));
        }
        if (what == 0) {
            int i = -1;
            if (args != null && args.length == 1) {
                i = ((Integer) args[0]).intValue();
            }
            // A missing argument, or a count other than one, leaves i at -1, so the position is
            // kept.
            if (i >= 0) {
                this.book.setPosition(this.position, BookModel.createPosition(0, 0, 0));
            }
        }
        this.widget.reset();
        this.widget.a();
    }
}
