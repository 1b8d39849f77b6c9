/*
 * Opens the home screen on its bookshelf tab after a 100 ms delay. It also releases the shared
 * reader and finishes the guide activity right away.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import runtime.AppContext;
import app.book.ReaderManager;
import novel.shelf.NovelStatUtils;

public class NovelGuideBookshelfListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public NovelGuideBookshelfListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Only the launch is delayed; release and finish below run at once. The launch uses the
        // application context because the guide activity is already finishing by then.
        NovelStatUtils.postDelayedOrRun(new Runnable() {
            @Override
            public void run() {
                NovelHomeActivity.launch(AppContext.getAppContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
            }
        }, 100L);
        ReaderManager.getInstance(AppContext.getAppContext()).releaseReader();
        activity.finish();
    }
}
