/*
 * Receives the pages reloaded by ErrorPageRetryHandler's retry. Both outcomes are logged; on
 * success the log gives the list size, or "null pagelist" when the list is null. A non-empty list
 * is then appended to the page adapter of the handler's view.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

public class ChapterRetryCallback implements app.render.ChapterPagesCallback {

    public final ErrorPageRetryHandler outerHandler;

    public ChapterRetryCallback(ErrorPageRetryHandler outerHandler) {
        this.outerHandler = outerHandler;
    }

    @Override
    public void onError(String s) {
        logging.ReaderLog.log("LiteReaderView", "retry load chapter data onError:" + s);
    }

    @Override
    public void onSuccess(List<io.TextPage> list) {
        logging.ReaderLog.log("LiteReaderView", "retry load chapter data onSucces:" + (list == null ? "null pagelist" : "pagelist size:" + list.size()));
        // Nothing is added when the adapter is missing or the list is null or empty.
        if (LiteReaderView.getPageAdapter(outerHandler.view) != null && list != null && list.size() != 0) {
            LiteReaderView.getPageAdapter(outerHandler.view).addPages(list);
        }
    }
}
