/*
 * Refresh-button click handler whose path depends on AppState.mode. In modes 2 and 3 it calls
 * acknowledge and notifies the reader host with a fixed key and a null value. In any other mode it
 * logs the reader_loading refresh click, calls j0 on the widget and then the static o0 with it,
 * and logs the click action.
 */
package app.reader2;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.book.ReaderHost;
import app.book.ReaderManager;
import app.reader.menu.AppState;
import session.ReaderSessions;

public class ReaderRefreshClickListener implements View.OnClickListener {

    public final ZLAndroidWidget.o owner;

    public ReaderRefreshClickListener(ZLAndroidWidget.o owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final int mode = AppState.mode;

        if (mode != 2 && mode != 3) {
            ReaderSessions.logClick("", "click", "reader_loading", "reader_loading_refresh", "");
            owner.this$0.j0();
            ZLAndroidWidget.o0(owner.this$0);

            AppState.logAction("click");

        } else {
            AppState.acknowledge();
            final ReaderHost host = ReaderManager.getInstance(owner.this$0.getContext()).host;
            if (host != null) {
                host.putValue("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", (Object) null);
            }
            return;
        }
    }
}
