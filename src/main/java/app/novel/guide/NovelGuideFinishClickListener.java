/*
 * Click handler whose only action is finishing the guide activity, whichever view was clicked.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideFinishClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public NovelGuideFinishClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
