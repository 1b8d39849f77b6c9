package listener;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;

import novel.shelf.NovelStatUtils;

/**
 * Click on the chapter-end comment card: opens the chapter's comments through the view's callback.
 */
public class ChapterEndCommentClickListener implements View.OnClickListener {
    public final NovelChapterEndCommentView view;

    public ChapterEndCommentClickListener(NovelChapterEndCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NovelStatUtils.statEvent("novel", "click", "readpage", "chapterendcomment", null);
        if (view.commentCallback != null) {
            view.commentCallback.openComment(view.commentKey);
        }
    }
}
