/*
 * Serves as the LiteReaderView.ActivityListener for one reader activity; it only keeps that
 * activity reference and declares no behaviour of its own.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ActivityViewListenerB implements LiteReaderView.ActivityListener {
    public final LiteReaderActivity activity;

    public ActivityViewListenerB(LiteReaderActivity activity) {
        this.activity = activity;
    }

}
