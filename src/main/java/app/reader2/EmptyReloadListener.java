package app.reader2;

import android.view.View;
import android.view.ViewGroup;

import app.reader.controller.ReaderController;
import io.PageInfo;

/**
 * Reload button of an empty chapter page: shows the loading layer and loads the chapter again.
 */
public class EmptyReloadListener implements View.OnClickListener {
    public final ChapterPageAdapter adapter;
    public final EmptyViewHolder holder;
    public final ViewGroup group;
    public final ReaderController controller;
    public final PageInfo page;

    public EmptyReloadListener(ChapterPageAdapter adapter, EmptyViewHolder holder, ViewGroup group, ReaderController controller, PageInfo page) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
        this.controller = controller;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        holder.errorView.setVisibility(View.GONE);
        holder.loadingView.setVisibility(View.VISIBLE);
        adapter.loadingVisible = true;
        adapter.reload(page.chapterIndex, page.chapterId);
    }
}
