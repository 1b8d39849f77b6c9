/*
 * Implements LiteReaderView.ReaderListener for a LiteReaderActivity; it only holds the activity
 * and declares no methods of its own.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderActivityListener implements LiteReaderView.ReaderListener {
    public final LiteReaderActivity activity;

    public ReaderActivityListener(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
