/*
 * An immutable text position, fixed at construction to a paragraph, element and character index.
 * It carries no chapter, so both chapter getters return 0.
 */
package io;

public class FixedPosition extends TextPosition {

    public final int paragraphIndex;
    public final int elementIndex;
    public final int charIndex;

    /**
     * The arguments are the paragraph, element and character index, in that order. None of them is
     * range-checked.
     */
    public FixedPosition(int i, int j, int k) {
        paragraphIndex = i;
        elementIndex = j;
        charIndex = k;
    }

    @Override
    public int getChapterLength() {
        return 0;
    }

    @Override
    public int getChapterOffset() {
        return 0;
    }

    @Override
    public final int getCharIndex() {
        return charIndex;
    }

    @Override
    public final int getElementIndex() {
        return elementIndex;
    }

    @Override
    public final int getParagraphIndex() {
        return paragraphIndex;
    }
}
