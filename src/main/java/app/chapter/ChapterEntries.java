/*
 * Holds a CommentItem list and a count that setEntries does not update.
 */
package app.chapter;

import java.util.List;

public class ChapterEntries {
    public int count;
    public List<CommentItem> pages;

    public void setEntries(List<CommentItem> entries) {
        this.pages = entries;
    }
}
