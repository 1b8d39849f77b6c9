/*
 * Close-click handler: finishes the guide activity, first turning off the reader's full-screen
 * mode unless dontRemind was set at construction.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.book.ReaderManager;

public class NovelGuideCloseListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean dontRemind;

    public NovelGuideCloseListener(NovelFloatGuideActivity activity, boolean dontRemind) {
        this.activity = activity;
        this.dontRemind = dontRemind;
    }

    @Override
    public void onClick(View v) {
        // With dontRemind true the reader keeps its current full-screen setting.
        if (!dontRemind){
            ReaderManager.getInstance(activity).setFullScreen(false);
        }
        activity.finish();
    }
}
