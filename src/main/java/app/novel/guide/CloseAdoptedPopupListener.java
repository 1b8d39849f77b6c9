/*
 * Close handler for the adopted popup. It finishes the guide activity first and then reports a
 * close click for view 1days_adopted_popup under stat id 835.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.util.ClickThrottle;

public class CloseAdoptedPopupListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public CloseAdoptedPopupListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        ClickThrottle.reportNovelStat("835", "click", "1days_adopted_popup",
                "close");
    }
}
