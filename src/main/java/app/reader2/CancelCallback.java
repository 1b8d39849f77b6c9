/*
 * Handles cancellation of a widget refresh started by ReloadRunnable. It first marks the widget's
 * k object as dismissed, then reads the current controller's book model to choose one outcome:
 * consume a one-shot skip, reload the book, re-check a cached page key, or record a network data
 * failure. Offline load modes and a pending retry go straight to reloadBook, while online modes
 * end by calling reset and a on the widget.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.ReaderCore;
import io.BookInfo;
import mo.BookModel;
import mo.LoadMode;
import mo.LoadStatus;
import app.reader.controller.ReaderController;
import readermenu.CancelListener;
import session.ReaderSessions;
import session.SessionState;
import task.BaseTask;
import zn.PageStore;

public class CancelCallback implements CancelListener {

    public final ReloadRunnable owner;

    public CancelCallback(ReloadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

        if (ZLAndroidWidget.k(owner.widget) != null) {
            ZLAndroidWidget.k(owner.widget).dismissed = true;
        }
        final ReaderController controller = (ReaderController) SessionState.current;
        if (controller != null && controller.getCurrentBook() != null) {
            final BookInfo bookInfo = controller.getCurrentBook();
            final BookModel model = bookInfo.model;
            // skipNext is a one-shot flag: a cancel that finds it set clears it and does nothing
            // else, so only that one cancel is swallowed.
            if (model != null && model.skipNext) {
                model.skipNext = false;
                return;
            }
            if (model == null || model.loadMode == LoadMode.PLAIN_OFFLINE || model.loadMode == LoadMode.ORGANIZED_OFFLINE) {
                controller.reloadBook();
            } else {
                if (controller.retryPending) {
                    controller.reloadBook();
                    return;
                }
                final ReaderCore session = ReaderSessions.getSession(owner.widget.getContext());
                if (session != null) {
                    // While needsCheck is set, the method returns here whether or not the key is
                    // found, so the failure state below is recorded only when no check is pending.
                    if (model.needsCheck) {
                        // The key is built from the model's bookId, the meta id, the load mode and
                        // the constant 4 passed to BaseTask.buildKey.
                        final String buildKey = BaseTask.buildKey(model.bookId, bookInfo.meta.id, model.loadMode, 4);
                        final PageStore store = session.store;
                        // without a store the check counts as passed
                        final boolean b = store == null || store.contains(buildKey);
                        if (b) {
                            model.needsCheck = false;
                            owner.widget.reset();
                            owner.widget.a();
                        }
                        return;
                    }
                    // FAILED_NETWORK_DATA_ERROR is recorded for the current meta id before the
                    // widget is reset.
                    model.updateState(bookInfo.meta.id, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                    owner.widget.reset();
                    owner.widget.a();
                } else {
                    owner.widget.reset();
                    owner.widget.a();
                }
            }
        }
    }
}
