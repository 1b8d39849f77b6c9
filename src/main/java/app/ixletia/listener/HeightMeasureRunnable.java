/*
 * Copies the measured height of what Z0 returns into field a of what p1 returns on the reader
 * view.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class HeightMeasureRunnable implements Runnable {
    public final LiteReaderView readerView;

    public HeightMeasureRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        // getMeasuredHeight stays 0 until a measure pass has run, so the copied value reflects the
        // last layout.
        LiteReaderView.p1(readerView).a = LiteReaderView.Z0(readerView).getMeasuredHeight();
    }
}
