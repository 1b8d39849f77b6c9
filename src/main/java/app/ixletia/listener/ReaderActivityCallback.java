/*
 * Implements LiteReaderView.ReaderCallback for a LiteReaderActivity; it only holds the activity
 * and declares no methods of its own.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderActivityCallback implements LiteReaderView.ReaderCallback {
    public final LiteReaderActivity activity;

    public ReaderActivityCallback(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
