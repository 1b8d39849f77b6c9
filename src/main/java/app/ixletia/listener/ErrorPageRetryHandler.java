/*
 * Retries loading the chapter behind an error page. Only pages of type Failed_Data, UNSHELVE or
 * CHAPTER_TITLE_HAS_FILTER trigger a retry. Without a network connection it shows a network error
 * and stops. Otherwise it shows the loading view and reloads the page's chapter, and
 * ChapterRetryCallback receives the pages.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.menu.AppState;

public class ErrorPageRetryHandler {

    public final LiteReaderView view;

    public ErrorPageRetryHandler(LiteReaderView view) {
        this.view = view;
    }

    public void handleErrorPage(io.PageInfo item, int indexC) {
        if (item.type == io.PageState.Failed_Data
                || item.type == io.PageState.UNSHELVE
                || item.type == io.PageState.CHAPTER_TITLE_HAS_FILTER
        ) {
            logging.ReaderLog.log("LiteReaderView", "error page retry load data");
            // The connection check comes before the loading view is shown, so an offline tap never
            // leaves a spinner up.
            if (!net.NetworkUtils.isConnected(LiteReaderView.getReaderActivity(view))) {
                AppState.showNetworkError(LiteReaderView.getReaderActivity(view));
                return;
            }
            view.showLoadingView();
            LiteReaderView.loadChapter(view, item.chapterIndex, new ChapterRetryCallback(this), 3, null);
        }
    }
}
