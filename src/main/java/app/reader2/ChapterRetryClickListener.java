/*
 * Handles a click on the reload button of an empty or error page in the chapter list, with the
 * button's label deciding the path. One label moves on by running the registered next_paragraph
 * action and notifying the reader host. Any other label switches the holder back to its loading
 * view, restyles the error view for day or night, logs the click, reloads the chapter and
 * schedules an adapter refresh five seconds later.
 */
package app.reader2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.book.ReaderHost;
import app.book.ReaderManager;
import base.ReaderBase;
import io.PageInfo;
import app.reader.controller.ReaderController;
import app.reader.control.ConditionalAction;
import app.reader.menu.AppState;
import session.ReaderSessions;

public class ChapterRetryClickListener implements View.OnClickListener {
    public final ChapterPageAdapter owner;
    public final ViewGroup container;
    public final PageInfo chapter;
    public final EmptyViewHolder view;
    public final ReaderController source;

    public ChapterRetryClickListener(ChapterPageAdapter chapterPageAdapter, EmptyViewHolder view2, ViewGroup viewGroup, ReaderController readerController, PageInfo page) {
        this.owner = chapterPageAdapter;
        this.view = view2;
        this.container = viewGroup;
        this.source = readerController;
        this.chapter = page;
    }


    @Override
    public void onClick(View v) {
        // The button's current text is read on every click, so changing the label elsewhere
        // switches which branch a click takes.
        if ("前往下章".equals(view.reloadButton.getText().toString())) {

            final ReaderBase registry = AppState.getReaderController();
            if (registry != null) {
                final Object[] args = new Object[0];
                // The registry and the action are each null-checked, so when either is missing the
                // click only notifies the host.
                final ConditionalAction action = registry.actions.get("next_paragraph");
                if (action != null) {
                    action.execute(args);
                }
            }
            final ReaderHost host = ReaderManager.getInstance(container.getContext()).host;
            if (host != null) {
                host.putValue("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", (Object) null);
            }
        } else {
            // Shows the loading view, hides the error view and sets the adapter's two flags to
            // match, the reverse of what NoNetworkClickListener sets.
            view.loadingView.setVisibility(View.VISIBLE);
            ChapterPageAdapter.setLoadingVisible(owner, true);
            view.errorView.setVisibility(View.GONE);
            ChapterPageAdapter.setLoadingShown(owner, false);
            boolean isNight = AppState.isNightMode();
            final int iconRes = isNight ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            ((ImageView) view.errorView.findViewById(R.id.empty_icon)).setImageResource(iconRes);
            final int textColorRes = isNight ? R.color.ff999999 : R.color.ff666666;
            ((TextView) view.errorView.findViewById(R.id.empty_btn_reload)).setTextColor(container.getResources().getColor(textColorRes));
            final int bgRes = isNight ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
            view.errorView.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgRes);
            ReaderSessions.logClick("", "click", "reader_loading", "reader_loading_refresh", "");
            // The chapter load is requested first; the DelayedRefreshRunnable then fires 5000 ms
            // later on the clicked view's handler.
            source.loadChapter(chapter.chapterIndex);
            v.postDelayed(new DelayedRefreshRunnable(this), 5000L);
            // The adapter's reload countdown is cancelled once this manual retry has started.
            ChapterPageAdapter.cancelReloadCountdown(owner);

            AppState.logAction("click");
        }
    }
}
