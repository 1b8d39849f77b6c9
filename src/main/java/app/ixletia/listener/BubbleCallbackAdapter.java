/*
 * Holds the reader activity for the seekbar bubble view's a_2 callback and declares no members of
 * its own.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.SeekbarBubbleView;

public class BubbleCallbackAdapter implements SeekbarBubbleView.a_2 {
    public final LiteReaderActivity activity;

    public BubbleCallbackAdapter(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
