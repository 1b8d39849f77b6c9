/*
 * Applies a progress value chosen in the menu by calling E on s2. Then, if a host exists, it posts
 * NOTIFY_ILLEGAL_STOP_VIDEO_AD.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import app.book.ReaderHost;
import app.reader.menu.AppState;
import model.BookModel;

public class MenuProgressListener implements NADefaultMenuView.e_2 {
    public final LiteReaderActivity activity;

    public MenuProgressListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    public void a(int progress) {
        // When v1 exists and its s flag is set, both mode arguments are 4. Otherwise, including
        // when v1 is null, both are 0. The other arguments are the same either way, with X1(3).
        if (LiteReaderActivity.v1(activity) != null && LiteReaderActivity.v1(activity).s) {
            LiteReaderActivity.s2(activity).E(progress, BookModel.emptyValue(0, 0, 0), activity.X1(3), 4, null, 4);
        } else {
            LiteReaderActivity.s2(activity).E(progress, BookModel.emptyValue(0, 0, 0), activity.X1(3), 0, null, 0);
        }

        ReaderHost host = AppState.getReaderHost();
        if (host != null) {
            host.putValue("NOTIFY_ILLEGAL_STOP_VIDEO_AD", (Object) null);
        }
    }
}
