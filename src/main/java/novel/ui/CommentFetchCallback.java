/*
 * Receives the server reply to a sent comment and reports the outcome to the write-comment page.
 * On success, the first returned entry is filled with the text the user typed.
 */
package novel.ui;

import app.chapter.ChapterEntries;
import app.chapter.CommentItem;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import net.TaskCallback;

public class CommentFetchCallback implements TaskCallback<ChapterEntries> {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String content;

    public CommentFetchCallback(DiscoveryNovelWriteCommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(ChapterEntries chapterEntries) {
        // A null reply or an empty page list counts as a failure and shows the network error text,
        // the same as onFailure.
        if (chapterEntries != null && chapterEntries.pages.size() > 0) {
            CommentItem chapterItem = chapterEntries.pages.get(0);
            // The first entry's content is overwritten with the locally held text, so the page
            // gets back exactly what was typed and not any text from the reply.
            chapterItem.content = this.content;
            DiscoveryNovelWriteCommentActivity.onCommentSent(this.activity, chapterItem);
        } else
            DiscoveryNovelWriteCommentActivity.onCommentFailed(this.activity, this.activity.getString(R.string.novel_net_error));
    }

    @Override
    public void onFailure() {
        DiscoveryNovelWriteCommentActivity.onCommentFailed(this.activity, this.activity.getString(R.string.novel_net_error));
    }
}
