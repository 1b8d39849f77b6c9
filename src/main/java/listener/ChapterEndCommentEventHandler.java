package listener;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;

import app.handler.TypedHandler;
import app.novel.offline.NovelEmptyHolder;

/**
 * Asks for the chapter-end comment count again when the comments change.
 */
public class ChapterEndCommentEventHandler implements TypedHandler<NovelEmptyHolder> {
    public final NovelChapterEndCommentView view;

    public ChapterEndCommentEventHandler(NovelChapterEndCommentView view) {
        this.view = view;
    }

    @Override
    public void onEvent(NovelEmptyHolder event) {
        if (view.commentCallback != null) {
            view.commentCallback.requestComment(view);
        }
    }
}
