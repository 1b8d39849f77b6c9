/*
 * Click handler that opens the bookshelf tab of the novel home screen after a 100 ms delay. It
 * logs a detail stat only when the book was added to the shelf, and it closes the guide activity.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.NovelStatUtils;
import runtime.AppContext;

public class GoBookshelfClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final String source;

    public GoBookshelfClickListener(NovelFloatGuideActivity activity, boolean addedToShelf, String source) {
        this.activity = activity;
        this.addedToShelf = addedToShelf;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // The launch is posted with a delay and uses the application context, so the finish call
        // at the end of this method runs first and the home screen does not depend on the closing
        // activity.
        NovelStatUtils.postDelayedOrRun(
                new Runnable() {
                    @Override
                    public void run() {
                        NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                    }
                }, 100L);
        if (this.addedToShelf) {
            NovelStatUtils.sendGidCidStat753("novel", "click", "detail",
                    "addedtoshelf_yes", null, this.source, null);
        }
        this.activity.finish();
    }
}
