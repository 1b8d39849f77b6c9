/*
 * Carries a page index and an offset. When run, it passes them to x on the activity's s2, and does
 * nothing if s2 is null.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ViewSeekRunnable implements Runnable {
    public final LiteReaderActivity activity;
    public final int pageIndex;
    public final int offset;

    public ViewSeekRunnable(LiteReaderActivity activity, int pageIndex, int offset) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.offset = offset;
    }

    @Override
    public void run() {
        // s2 is read when the runnable runs, not when it is built, so a null at that moment skips
        // the seek.
        if (LiteReaderActivity.s2(activity) != null) {
            LiteReaderActivity.s2(activity).x(pageIndex, offset);
        }
    }
}
