package app.reader2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.reader.menu.AppState;

/**
 * The close button on an empty chapter page's loading layer: leaves the reader.
 */
public class EmptyCloseListener implements View.OnClickListener {
    public final ChapterPageAdapter adapter;
    public final EmptyViewHolder holder;
    public final ViewGroup group;

    public EmptyCloseListener(ChapterPageAdapter adapter, EmptyViewHolder holder, ViewGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Activity reader = AppState.getReader();
        if (reader != null) {
            reader.finish();
        }
    }
}
