package comment;

import android.view.View;

/**
 * The reader side of a comment entry: fetches the comment count for a view (which then gets
 * updateComment), opens the comments of a key, and lets go when the view is detached.
 */
public interface CommentCallback {
    void requestComment(View view);

    void openComment(String key);

    void release();
}
