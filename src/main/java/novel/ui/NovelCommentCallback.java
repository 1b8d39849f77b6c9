/*
 * Merges one loaded page of comments into the comment activity's list and updates its paging
 * state. onDataLoaded drops comments whose id was already loaded and tracks the largest numeric
 * id. It then appends the rest, turns pull-to-load on or off by page size, and sends message 0 to
 * the UI handler. onLoadError turns pull-to-load back on and sends message 2 only when the list is
 * still empty. The loaded-id set, maximum id, list and list view all live on the activity.
 */
package novel.ui;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import app.chapter.ChapterEntries;
import app.chapter.CommentItem;

import java.util.Collections;
import java.util.List;

public class NovelCommentCallback implements net.TaskCallback {

    public final DiscoveryNovelCommentActivity activity;

    public NovelCommentCallback(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object data) {
        ChapterEntries chapterEntries = (ChapterEntries) data;
        if (chapterEntries == null) {
            return;
        }
        // Duplicates are removed from chapterEntries.pages itself, because the list is edited in
        // place.
        List<CommentItem> beans = chapterEntries.pages;
        if (beans != null) {
            // size is read before duplicates are removed, so the paging checks below use the page
            // length as received, not the count of new comments.
            int size = beans.size();
            for (int i = 0; i < beans.size(); i++) {
                CommentItem bean = beans.get(i);
                String followCommentId = bean.commentId;
                // Removing at i shifts the next item into slot i, so i is stepped back to recheck
                // that slot. For example, with ids [5,5] and 5 already loaded, index 0 is removed,
                // i goes back to -1, and the new index 0 is checked and removed too.
                if (DiscoveryNovelCommentActivity.getLoadedCommentIds(this.activity).contains(followCommentId)) {
                    beans.remove(i);
                    i--;
                } else {
                    try {
                        // A non-numeric id throws NumberFormatException, which is caught and
                        // printed; the id is still added to the loaded set below.
                        int indexId = Integer.parseInt(followCommentId);
                        if (indexId > DiscoveryNovelCommentActivity.getMaxCommentId(this.activity)) {
                            DiscoveryNovelCommentActivity.setMaxCommentId(this.activity, indexId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Recording the id here also drops a later repeat of the same id within this
                    // page.
                    DiscoveryNovelCommentActivity.getLoadedCommentIds(this.activity).add(followCommentId);
                }
            }
            DiscoveryNovelCommentActivity.getCommentList(this.activity).addAll(beans);
            // The total count is taken from this page and replaces any earlier value.
            DiscoveryNovelCommentActivity.setCommentCount(this.activity, chapterEntries.count);
            DiscoveryNovelCommentActivity.onCommentsAppended(this.activity);
            if (size > 0) {
                DiscoveryNovelCommentActivity.onNonEmptyPage(this.activity);
            }
            // A page with fewer than 20 entries is treated as the last one, so pull-to-load is
            // turned off and hasMoreData is cleared. With 20 or more entries, loading stays on.
            if (size < 20) {
                DiscoveryNovelCommentActivity.setPullLoadEnabled(this.activity, DiscoveryNovelCommentActivity.getCommentListView(this.activity), false);
                DiscoveryNovelCommentActivity.setHasMoreData(this.activity, DiscoveryNovelCommentActivity.getCommentListView(this.activity), false);
            } else {
                DiscoveryNovelCommentActivity.setPullLoadEnabled(this.activity, DiscoveryNovelCommentActivity.getCommentListView(this.activity), true);
            }
            DiscoveryNovelCommentActivity.onLoadFinished(this.activity, DiscoveryNovelCommentActivity.getCommentListView(this.activity));
            // Example: the list holds 10 items and every new entry was a duplicate, so the size is
            // above 0 and beans is empty; sorting and the message are both skipped.
            if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() <= 0 || beans.size() != 0) { //加载没有结果的时候不应该清空列表
                Collections.sort(DiscoveryNovelCommentActivity.getCommentList(this.activity), DiscoveryNovelCommentActivity.getCommentComparator(this.activity));
                Message msg = Message.obtain();
                msg.what = 0;
                DiscoveryNovelCommentActivity.getUiHandler(this.activity).sendMessage(msg);
            }
        }
    }

    @Override
    public void onLoadError() {
        // Pull-to-load stays available after an error whether or not the list holds items.
        DiscoveryNovelCommentActivity.setPullLoadEnabled(this.activity, DiscoveryNovelCommentActivity.getCommentListView(this.activity), true);
        DiscoveryNovelCommentActivity.onLoadFinished(this.activity, DiscoveryNovelCommentActivity.getCommentListView(this.activity));
        if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() <= 0) {
            Message msg = Message.obtain();
            msg.what = 2;
            DiscoveryNovelCommentActivity.getUiHandler(this.activity).sendMessage(msg);
        }
    }
}
