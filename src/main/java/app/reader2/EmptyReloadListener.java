package app.reader2;

import android.view.View;
import android.view.ViewGroup;

import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import io.PageInfo;

/**
 * Reload button of an empty chapter page: shows the loading layer and loads the chapter again; a
 * chapter taken down leads to the next one.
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
        if (AppState.mode == 2 || AppState.mode == 3) {
            // a chapter taken down: its button (前往下章) opens the next chapter
            controller.openChapter(page.chapterIndex + 1, "");
            return;
        }
        holder.errorView.setVisibility(View.GONE);
        holder.loadingView.setVisibility(View.VISIBLE);
        adapter.loadingVisible = true;
        adapter.reload(page.chapterIndex, page.chapterId);
    }
}
