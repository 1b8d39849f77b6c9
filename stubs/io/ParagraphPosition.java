// Stand-in for the e-book engine's text position (from the reader AAR): paragraph, element and
// character of a place in a chapter's text; pages are keyed by the position they end at.
package io;

public final class ParagraphPosition {
    public final int paragraphIndex;
    public final int elementIndex;
    public final int charIndex;

    public ParagraphPosition(int paragraphIndex, int elementIndex, int charIndex) {
        this.paragraphIndex = paragraphIndex;
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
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
