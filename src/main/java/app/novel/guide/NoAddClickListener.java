/*
 * Click handler for the decline option. It mirrors AddClickListener but passes false, so
 * onOptionClicked broadcasts a cancel, skips the shelf insert and, for type 4 books, deletes the
 * menu file.
 */
package app.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.offline.NovelBookInfo;

public class NoAddClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final NovelBookInfo novelItem;
    public final boolean isRead;

    public NoAddClickListener(NovelFloatGuideActivity activity, NovelBookInfo novelItem, boolean isRead) {
        this.activity = activity;
        this.novelItem = novelItem;
        this.isRead = isRead;
    }

    @Override
    public void onClick(View view) {
        NovelInstallManager.getInstance().onOptionClicked(this.activity, false, this.novelItem, this.isRead);
    }
}
