package app.reader2;

import android.view.View;
import android.view.ViewGroup;

import app.reader.controller.ReaderController;
import io.PageInfo;

/**
 * Reload button of a text page whose data failed: shows the loading layer and loads the chapter
 * again.
 */
public class ErrorReloadListener implements View.OnClickListener {
    public final ChapterPageAdapter adapter;
    public final PageViewHolder holder;
    public final ReaderController controller;
    public final PageInfo page;
    public final ViewGroup group;

    public ErrorReloadListener(ChapterPageAdapter adapter, PageViewHolder holder, ReaderController controller, PageInfo page, ViewGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.controller = controller;
        this.page = page;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        holder.errorView.setVisibility(View.GONE);
        holder.loadingView.setVisibility(View.VISIBLE);
        adapter.loadingVisible = true;
        adapter.reload(page.chapterIndex, page.chapterId);
    }
}
