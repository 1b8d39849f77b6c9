/*
 * Handles the go-to-bookshelf click. If B1 reports s0() true and a host exists, it only posts the
 * NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG key and stops. Otherwise it turns off voice
 * playing on s2, calls B1.b(), reports a goshelf action and posts NOTIFY_JUMP_2_BOOK_SHELF to the
 * host.
 */
package app.ixletia.listener;

import android.view.View;

import app.book.ReaderHost;
import app.book.ReaderManager;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import session.ReaderSessions;

public class GoShelfClickListener implements View.OnClickListener {
    public final LiteReaderActivity activity;

    public GoShelfClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LiteReaderActivity.B1(activity) != null && LiteReaderActivity.B1(activity).s0()) {
            ReaderHost host = LiteReaderActivity.f2(activity);
            if (host != null) {
                host.putValue("NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG", (Object) null);
                // This return skips the shelf jump. When s0 is true but no host is found, control
                // falls through to the normal path.
                return;
            }
        }
        if (LiteReaderActivity.s2(activity) != null) {
            LiteReaderActivity.s2(activity).setVoicePlaying(false);
        }
        if (LiteReaderActivity.B1(activity) != null) {
            LiteReaderActivity.B1(activity).b();
        }
        ReaderSessions.reportBookAction(LiteReaderActivity.v1(activity), "goshelf");
        ReaderHost host = ReaderManager.getInstance(activity).host;
        if (host != null) {
            host.putValue("NOTIFY_JUMP_2_BOOK_SHELF", (Object) null);
        }
    }
}
