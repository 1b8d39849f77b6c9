package com.baidu.searchbox.reader.view;

import android.content.Context;

/**
 * The reader's main menu (chapters, progress, settings, night mode).
 */
public class MainMenuView extends BMenuView {

    public MainMenuView(Context context) {
        super(context);
    }

    /** Lays the menu out again after the screen orientation changed. */
    public void updateLayout() {
        requestLayout();
    }

    /** Redraws the menu after the reader's state changed. */
    public void refresh() {
        invalidate();
    }
}
