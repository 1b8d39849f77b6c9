/*
 * Handles a tap on a catalog entry on the detail page. It maps the tapped row to a chapter and
 * makes that chapter the book's current one. It then hands the updated book to the reader data
 * manager and starts the catalog's hide animation.
 */
package novel.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import chapter.ChapterItem;
import app.novel.offline.ReaderDataManager;

public class DetailItemClickListener implements AdapterView.OnItemClickListener {
    public final DiscoveryNovelDetailActivity activity;
    public DetailItemClickListener(final DiscoveryNovelDetailActivity activity_) {
        activity = activity_;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int index, final long id) {
        // the list shows the catalog in reverse order
        int realPos = DiscoveryNovelDetailActivity.getCatalogAdapter(activity).getEntryCount() - index - 1;
        // For 10 entries, tapping index 0 reads entry 9 and tapping index 9 reads entry 0.
        ChapterItem chapterItem = DiscoveryNovelDetailActivity.getCatalogAdapter(activity).getEntry(realPos).chapter;
        int cid = chapterItem.chapterId;
        String chapterTitle = chapterItem.getTitle();
        // The previous chapter id is saved before chapterId is overwritten; swapping these two
        // lines would store the new id as the last one.
        DiscoveryNovelDetailActivity.getBookInfo(activity).lastChapterId = DiscoveryNovelDetailActivity.getBookInfo(activity).getChapterId();
        DiscoveryNovelDetailActivity.getBookInfo(activity).chapterId = String.valueOf(cid);
        DiscoveryNovelDetailActivity.getBookInfo(activity).currentChapter = chapterTitle;
        // The book passed here already carries the new chapter id and title set just above.
        ReaderDataManager.getInstance().setCurrentChapter(DiscoveryNovelDetailActivity.getActivityContext(activity), DiscoveryNovelDetailActivity.getBookInfo(activity), false);
        // The catalog closes, animated, only when the view exists.
        if (DiscoveryNovelDetailActivity.getCatalogView(activity) != null) {
            DiscoveryNovelDetailActivity.getCatalogView(activity).startAnimation(DiscoveryNovelDetailActivity.getHideAnimation(activity));
        }
    }
}
