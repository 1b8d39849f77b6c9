/*
 * One laid-out line of a paragraph. It holds the paragraph cursor it came from, the element range
 * it covers, and mutable layout results such as heights, widths, spacing, resize mode and the
 * bookmark flag. equals and hashCode use only the cursor object plus the start and end index.
 */
package io;

import java.util.LinkedList;
import java.util.List;

import util.StringUtils;

public final class TextLine {


    /**
     * The line, scan and fixed index pairs all start out equal to startIndex and endIndex.
     * elementCount is the cursor's element count at construction.
     */
    public TextLine(final ParagraphCursor cursor, int startIndex, int endIndex, LineMetrics metrics) {
        this.leftSpace = 0;
        this.rightSpace = 0;
        this.resizeMode = TextSizeChange.NoChange;
        this.lineNumber = 0;
        this.startIndices = new LinkedList<Integer>();
        this.endIndices = new LinkedList<Integer>();
        this.cursor = cursor;
        this.elementCount = cursor.elements.size();
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.lineStart = startIndex;
        this.lineEnd = endIndex;
        this.scanStart = startIndex;
        this.scanEnd = endIndex;
        this.metrics = metrics;
    }


    /**
     * Two lines are equal when they share the same cursor object and the same startIndex and
     * endIndex. The layout fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if ((o != null) && (o instanceof TextLine)) {
            final TextLine pl = (TextLine) o;
            if (this.cursor == pl.cursor && this.startIndex == pl.startIndex && this.endIndex == pl.endIndex) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Uses the same fields as equals. For example, with cursor hash h, start 2 and end 5, the
     * result is h + 2 + 239*5 = h + 1197.
     */
    @Override
    public int hashCode() {
        final int prime = 239;
        int result = cursor.hashCode() + this.startIndex;
        result = prime * this.endIndex + result;
        return result;
    }


    /**
     * Concatenates the elements from startIndex up to scanStart, excluding scanStart. The result
     * is empty while scanStart equals startIndex, as it does right after construction.
     */
    @Override
    public String toString() {
        String string = "";
        for (int i = this.startIndex; i < this.scanStart; ++i) {
            string = StringUtils.newBuilder(string).append(this.cursor.getElement(i)).toString();
        }
        return string;
    }

    public final ParagraphCursor cursor;
    public int ascent;
    public final int elementCount;
    public int lineStart;
    public final int startIndex;
    public final int endIndex;
    public int scanStart;
    public LineMetrics metrics;

    public int lineEnd;

    public int scanEnd;
    public int baseline;
    public int lineHeight;


    public int lineWidth;

    public int leftSpace;
    public int rightSpace;
    public TextSizeChange resizeMode;
    public int lineNumber;
    public boolean isBookmarked;
    public List<Integer> startIndices;
    public List<Integer> endIndices;



}
