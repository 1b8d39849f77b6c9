/*
 * Once a chapter's pages are built, moves the activity's page view to the stored page; failures
 * are ignored.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import java.util.List;

public class ChapterJumpCallback implements app.render.ChapterPagesCallback {

    public final LiteReaderActivity activity;
    public final int page;

    public ChapterJumpCallback(LiteReaderActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onSuccess(List<io.TextPage> list) {
        // moveToPage receives page - 1, so page 3 goes in as 2; the other arguments are the fixed
        // values 2, null and null.
        LiteReaderActivity.getPageView(activity).moveToPage(page - 1, 2, null, null);
    }
}
