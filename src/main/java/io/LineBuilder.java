/*
 * Builds a paragraph's element list. Each appended run of characters becomes a TextWord, gets a
 * span for every mark of the paragraph that overlaps it, and is added to the shared element list.
 * The constructor first finds, in a mark list sorted by Mark.compareTo, the contiguous slice of
 * marks that belongs to the paragraph. appendParagraph then scans only that slice.
 */
package io;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mo.Mark;
import mo.TextModel;
import org.vimgadgets.linebreak.LineBreaker;

public final class LineBuilder {
    public static byte[] scratchBuffer = new byte[1024];
    public final TextModel model;
    public final LineBreaker lineBreaker;
    public final ArrayList<TextElement> elements;
    public final List<Mark> marks;
    /**
     * firstMarkIndex and endMarkIndex bound the paragraph's marks as a half-open slice. When they
     * are equal, the paragraph has no marks.
     */
    public int firstMarkIndex;
    public int endMarkIndex;
    public int markIndex;

    /**
     * chars[offset, offset+count) is the word's text. paragraphOffset is where the word begins in
     * the paragraph. That offset is what the marks' start values are compared against.
     */
    public final void appendParagraph(char[] chars, int offset, int count, int paragraphOffset, ControlCode control) {
        TextWord word = new TextWord(chars, offset, count, paragraphOffset);
        for (int i = firstMarkIndex; i < endMarkIndex; ++i) {
            Mark mark = marks.get(i);
            // A mark is skipped unless its range [start, start+length) meets [paragraphOffset,
            // paragraphOffset+count). For example, a mark with start 5 and length 3 ends at 8, so
            // a word at offset 8 with count 4 is skipped because 8 <= 8.
            if (mark.start >= paragraphOffset + count || mark.start + mark.length <= paragraphOffset) {
                continue;
            }
            int wordEnd = word.chars.length;
            SpanNode span = word.span;
            // The span for each overlapping mark runs from 0 to the length of the word's char
            // array. It is not clipped to the mark.
            SpanNode temp = new SpanNode(word, 0, wordEnd, null);
            // keep the span chain ordered: insert after the leading spans with negative start
            if (span == null || span.start > 0) {
                temp.next = span;
                word.span = temp;
            }else {
                while (span.next != null && span.next.start < 0) {
                    span = span.next;
                }
                temp.next = span.next;
                span.next = temp;
            }
        }
        if (control != null) {
            int n = elements.size();
            if (control.indices == null) {
                control.indices = new LinkedList<Integer>();
            }
            // n is the index the word will take, because the word is added only after this line.
            control.indices.add(n);
        }
        elements.add(word);
    }


    /**
     * The marks must already be sorted by compareTo. The first loop stops at the first mark not
     * ordered before (paragraphIndex, 0, 0). The second loop then extends over the marks whose
     * paragraphIndex matches.
     */
    public LineBuilder(final TextModel model, final LineBreaker lineBreaker, final List marks, int paragraphIndex, final ArrayList elements, final TextSource textSource) {
        this.model = model;
        this.lineBreaker = lineBreaker;
        this.elements = elements;
        this.marks = marks;
        final Mark mark = new Mark(paragraphIndex, 0, 0);
        int i = 0;
        int length = this.marks.size();
        while (i < length) {
            final Mark b = this.marks.get(i);
            final int n = b.compareTo(mark);
            if (n < 0) {
                ++i;
            } else {
                break;
            }
        }
        this.firstMarkIndex = i;
        this.endMarkIndex = i;
        while (this.endMarkIndex != this.marks.size() && this.marks.get(this.endMarkIndex).paragraphIndex == paragraphIndex) {
            ++this.endMarkIndex;
        }
        this.markIndex = 0;
    }
}
