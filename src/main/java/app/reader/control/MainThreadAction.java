/*
 * Action that posts a ControllerResetTask to the main looper once the reader has moved to a book
 * other than bookId.
 */
package app.reader.control;

import android.os.Handler;
import android.os.Looper;

import app.reader.controller.ReaderController;

public class MainThreadAction extends ConditionalAction {
    public String bookId;

    public MainThreadAction(ReaderController reader, String bookId) {
        super(reader);
        this.bookId = bookId;
    }

    @Override
    public void perform(Object... args) {
        // invoke on main thread
        new Handler(Looper.getMainLooper()).post(new ControllerResetTask(this));
    }

    @Override
    public boolean isEnabled() {
        // While the reader still shows bookId the action is disabled, so execute returns false and
        // no reset is posted.
        if(bookId.equals(reader.getBookId())){
            return false;
        }
        return true;
    }
}
