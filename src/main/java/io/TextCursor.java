/*
 * Marks a text range between two ParagraphRange ends for a PageController. A cursor with no start
 * is empty, and its position is the start paragraph and element at char 0.
 */
package io;

public class TextCursor implements Comparable {
    public ParagraphRange start;
    public ParagraphRange end;
    public final PageController owner;

    public TextCursor(PageController textView) {
        TextSide side = TextSide.None;
        this.owner = textView;
    }

    public boolean isEmpty() {
        return this.start == null;
    }

    public TextPosition getPosition() {
        if (isEmpty()) {
            return null;
        }
        return new FixedPosition(this.start.paragraph, this.start.element, 0);
    }

    /**
     * True only when the page has both cursors and overlaps the range: the page must start before
     * the end range's paragraph and offset, and end after the start position.
     */
    public boolean contains(TextPage pageView) {
        if (isEmpty() || pageView.startCursor.isNull() || pageView.endCursor.isNull() || pageView.startCursor.compareTo(new FixedPosition(this.end.paragraph, this.end.offset, 0)) >= 0 || pageView.endCursor.compareTo(getPosition()) <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Orders cursors by their start positions.
     */
    @Override
    public int compareTo(Object o) {
        int res = getPosition().compareTo(((TextCursor) o).getPosition());
        if (res == 0) {
            return 0;
        }
        return res;
    }
}
