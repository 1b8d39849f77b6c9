// Stand-in for the lite reader menu's seekbar bubble (reader AAR): a view over the seekbar.
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.widget.TextView;

public class SeekbarBubbleView extends TextView {

    public interface a_2 {
    }

    public SeekbarBubbleView(Context context) {
        super(context);
    }
}
