/*
 * Serves as the LiteReaderView.ActivityCallback for one reader activity; it only keeps that
 * activity reference and declares no behaviour of its own.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ActivityViewListener implements LiteReaderView.ActivityCallback {
    public final LiteReaderActivity activity;

    public ActivityViewListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

}
