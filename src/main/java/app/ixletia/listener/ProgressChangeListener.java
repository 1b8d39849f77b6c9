/*
 * Reports a "progress" menu click, then jumps to the chosen progress by calling E on s2.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import model.BookModel;
import session.ReaderSessions;

public class ProgressChangeListener implements NADefaultMenuView.f_2 {
    public final LiteReaderActivity activity;

    public ProgressChangeListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    public void a(int progress) {
        ReaderSessions.reportMenuClick("progress");

        // Compared with MenuProgressListener, this passes X1(1) instead of X1(3), always uses mode
        // 0 and posts no host notice.
        LiteReaderActivity.s2(activity).E(progress, BookModel.emptyValue(0, 0, 0), activity.X1(1), 0, null, 0);
    }
}
