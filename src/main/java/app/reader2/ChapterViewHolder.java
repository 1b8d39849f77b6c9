package app.reader2;

import android.view.View;

/**
 * Views of a chapter page that can show its content or the no-network page, and the label of its
 * retry button.
 */
public class ChapterViewHolder {
    public View contentView;
    public View emptyView;
    public String text;
}
