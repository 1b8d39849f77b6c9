package ui;

import android.view.View;

import java.util.ArrayList;

import app.reader.menu.MenuStateListener;

/**
 * Shows the pay preview of a locked chapter over the page. pendingChapters holds the chapters
 * whose purchase finished while the preview showed, so they are loaded again; listener is told
 * when the menu should come back after the preview closed.
 */
public class PayPreviewController {
    public ArrayList<Integer> pendingChapters;
    public MenuStateListener listener;
    public View view;
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void show(View view) {
        this.view = view;
        showing = true;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        showing = false;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
