/*
 * Abstract text position made of paragraph, element and char indexes plus a chapter offset and
 * length. compareTo orders by paragraph, then element, then char, and ignores the chapter fields.
 * equals and hashCode use all five fields, so two positions can compare as 0 yet still be unequal.
 */
package io;

import util.StringUtils;

public abstract class TextPosition implements Comparable<TextPosition> {
    public abstract int getCharIndex();

    public abstract int getChapterLength();

    public abstract int getChapterOffset();

    public abstract int getElementIndex();

    public abstract int getParagraphIndex();

    @Override // java.lang.Comparable
    public int compareTo(TextPosition o) {
        int paragraph = getParagraphIndex();
        int otherParagraph = o.getParagraphIndex();
        if (paragraph != otherParagraph) {
            return paragraph < otherParagraph ? -1 : 1;
        }
        int element = getElementIndex();
        int otherElement = o.getElementIndex();
        if (element != otherElement) {
            return element < otherElement ? -1 : 1;
        }
        int charIndex = getCharIndex();
        int otherCharIndex = o.getCharIndex();
        if (charIndex != otherCharIndex) {
            return charIndex < otherCharIndex ? -1 : 1;
        }
        return 0;
    }

    public boolean isSamePosition(TextPosition other) {
        return getChapterOffset() == other.getChapterOffset() && getChapterLength() == other.getChapterLength() && getParagraphIndex() == other.getParagraphIndex() && getElementIndex() == other.getElementIndex() && getCharIndex() == other.getCharIndex();
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof TextPosition) && isSamePosition((TextPosition) other);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Packs the fields with shifts of 26, 20, 12, 4 and 0; larger values overlap bits, which
        // only adds collisions. For example, paragraph 1, element 2, char 3 and chapter fields of
        // 0 give 4096 + 32 + 3 = 4131.
        return (getChapterOffset() << 26) + (getChapterLength() << 20) + (getParagraphIndex() << 12) + (getElementIndex() << 4) + getCharIndex();
    }

    @Override // java.lang.Object
    public String toString() {
        // Lists all five fields with labels, for logging.
        return StringUtils.startBuilder(" chapterOffset:").append(getChapterOffset()).append(" chapterLength:").append(getChapterLength()).append(" paragraphIndex:").append(getParagraphIndex()).append(" elementIndex:").append(getElementIndex()).append(" charIndex:").append(getCharIndex()).toString();
    }
}
