package app.reader2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.reader.menu.AppState;

/**
 * The close button on a text page's loading layer: leaves the reader.
 */
public class LoadingCloseListener implements View.OnClickListener {
    public final ChapterPageAdapter adapter;
    public final PageViewHolder holder;
    public final ViewGroup group;

    public LoadingCloseListener(ChapterPageAdapter adapter, PageViewHolder holder, ViewGroup group) {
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
