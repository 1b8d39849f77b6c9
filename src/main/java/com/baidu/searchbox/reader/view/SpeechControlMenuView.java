package com.baidu.searchbox.reader.view;

import android.content.Context;

/**
 * The read-aloud (TTS) control menu of the reader.
 */
public class SpeechControlMenuView extends BMenuView {

    public SpeechControlMenuView(Context context) {
        super(context);
    }

    /** Shows or hides the menu. */
    public static void setVisible(SpeechControlMenuView menu, boolean visible) {
        if (visible) {
            menu.show();
        } else {
            menu.hide();
        }
    }
}
