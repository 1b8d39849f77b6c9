package listener;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;

import novel.shelf.NovelStatUtils;

/**
 * Click on the pay-preview comment entry: opens the chapter's comments through the view's callback.
 */
public class PayPreviewCommentClickListener implements View.OnClickListener {
    public final NovelPayPreviewCommentView view;

    public PayPreviewCommentClickListener(NovelPayPreviewCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NovelStatUtils.statEvent("novel", "click", "readpage", "chapterscomment", null);
        if (view.commentCallback != null) {
            view.commentCallback.openComment(view.commentText);
        }
    }
}
