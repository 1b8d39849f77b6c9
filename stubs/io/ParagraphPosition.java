// Stand-in for the e-book engine's text position (from the reader AAR): paragraph, element and
// character of a place in a chapter's text; pages are keyed by the position they end at.
// A page's start/end positions are cursors moved as the page is laid out (moveTo, copyFrom).
package io;

public final class ParagraphPosition {
    public int paragraphIndex;
    public int elementIndex;
    public int charIndex;
    public int chapterIndex;
    /** The paragraph this position stands in; null while the position is empty. */
    public ParagraphCursor cursor;
    /** Set by the layout once the chapter's text ends at this position. */
    public boolean chapterEnd;

    public ParagraphPosition() {
    }

    public ParagraphPosition(int paragraphIndex, int elementIndex, int charIndex) {
        this.paragraphIndex = paragraphIndex;
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public boolean isEmpty() {
        return cursor == null;
    }

    public boolean isAtChapterEnd() {
        return chapterEnd || (cursor != null && cursor.isEnd());
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /** Puts this position at the start of the given paragraph. */
    public void moveTo(ParagraphCursor paragraph) {
        cursor = paragraph;
        paragraphIndex = paragraph != null ? paragraph.paragraphIndex : 0;
        elementIndex = 0;
        charIndex = 0;
        chapterEnd = false;
    }

    public void copyFrom(ParagraphPosition other) {
        paragraphIndex = other.paragraphIndex;
        elementIndex = other.elementIndex;
        charIndex = other.charIndex;
        chapterIndex = other.chapterIndex;
        cursor = other.cursor;
        chapterEnd = other.chapterEnd;
    }

    /** Whether this position comes after other in the text. */
    public boolean isAfter(ParagraphPosition other) {
        if (paragraphIndex != other.paragraphIndex) {
            return paragraphIndex > other.paragraphIndex;
        }
        if (elementIndex != other.elementIndex) {
            return elementIndex > other.elementIndex;
        }
        return charIndex > other.charIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParagraphPosition)) {
            return false;
        }
        ParagraphPosition p = (ParagraphPosition) o;
        return p.paragraphIndex == paragraphIndex && p.elementIndex == elementIndex && p.charIndex == charIndex;
    }

    @Override
    public int hashCode() {
        return (paragraphIndex * 31 + elementIndex) * 31 + charIndex;
    }
}
