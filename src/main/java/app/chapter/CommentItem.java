package app.chapter;

import java.io.Serializable;

import novel.util.ClickThrottle;
import runtime.AppContext;

/**
 * One comment of a book: who wrote it, its text, its praise count, its id and when it was published.
 * Passed between screens as an intent extra.
 */
public class CommentItem implements Serializable {
    public String userName;
    public String content;
    public int praiseCount;
    public String commentId;
    public String publishTime;

    public CommentItem() {
    }

    /** publishTime is the server's create time in seconds; it is kept as the text the list shows. */
    public CommentItem(String userName, String content, int praiseCount, String commentId, String publishTime) {
        this.userName = userName;
        this.content = content;
        this.praiseCount = praiseCount;
        this.commentId = commentId;
        this.publishTime = ClickThrottle.formatCommentTime(AppContext.get(), publishTime);
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
