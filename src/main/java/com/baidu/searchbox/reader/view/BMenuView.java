package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A reader menu panel laid over the page: shown and hidden as a whole.
 */
public class BMenuView extends FrameLayout {

    public BMenuView(Context context) {
        super(context);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Redraws the menu after the reader's state changed (MenuUpdateTask). */
    public static void j(BMenuView menuView) {
        if (menuView != null) {
            menuView.invalidate();
        }
    }
}
