/*
 * Immutable range inside one paragraph, given by a paragraph index and two element bounds, where
 * element is the lower bound and offset the upper. Two ranges are equal when all three fields
 * match. Ranges order by paragraph first, and compareToPosition and compareToMark place a position
 * or mark before, inside or after the range.
 */
package io;

public abstract class ParagraphRange implements Comparable {
    public final int element;
    public final int offset;
    public final int paragraph;

    public ParagraphRange(int paragraph, int element, int offset) {
        this.paragraph = paragraph;
        this.element = element;
        this.offset = offset;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ParagraphRange)) {
            return false;
        }
        ParagraphRange position = (ParagraphRange) object;
        if (this.paragraph != position.paragraph || this.element != position.element || this.offset != position.offset) {
            return false;
        }
        return true;
    }

    public int compareTo(Object o) {
        ParagraphRange p = (ParagraphRange) o;
        if (this.paragraph == p.paragraph) {
            if (this.offset < p.element) {
                return -1;
            }
            if (this.element > p.offset) {
                return 1;
            }
            return 0;
        } else if (this.paragraph < p.paragraph) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Returns -1 when the range ends before the position's element, 1 when it starts after it, and
     * 0 when the element falls inside. For example, range 4..9 in the same paragraph gives 0 for
     * element 6 and 1 for element 2.
     */
    public final int compareToPosition(TextPosition textPosition) {
        int paragraphIndex = textPosition.getParagraphIndex();
        if (this.paragraph != paragraphIndex) {
            return this.paragraph < paragraphIndex ? -1 : 1;
        }
        int elementIndex = textPosition.getElementIndex();
        if (this.offset < elementIndex) {
            return -1;
        }
        return this.element > elementIndex ? 1 : 0;
    }

    /**
     * Runs the same test as compareToPosition, using the mark's index and charOffset in place of
     * the position's paragraph and element.
     */
    public final int compareToMark(Paragraph mark) {
        if (this.paragraph != mark.index) {
            return this.paragraph < mark.index ? -1 : 1;
        }
        if (this.offset < mark.charOffset) {
            return -1;
        }
        return this.element > mark.charOffset ? 1 : 0;
    }
}
