/*
 * Close handler that logs an addedtoshelf_no detail stat carrying the source, but only when
 * addedToShelf is set. It finishes the guide activity in every case.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.NovelStatUtils;

public class ShelfStatusCloseListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final String source;

    public ShelfStatusCloseListener(NovelFloatGuideActivity activity, boolean addedToShelf, String source) {
        this.activity = activity;
        this.addedToShelf = addedToShelf;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        if (addedToShelf) {
            NovelStatUtils.sendGidCidStat753("novel", "click", "detail",
                    "addedtoshelf_no", null, this.source, null);
        }
        this.activity.finish();
    }
}
