// Stand-in for the e-book engine's element area (from the reader AAR): where one element of a
// paragraph was drawn on a page (x from minValue to maxValue, y from startIndex to endIndex).
package io;

public class Paragraph extends TextPosition {
    public final int index;
    public final int charOffset;
    public final int charIndex;
    public final int minValue;
    public final int maxValue;
    public final int startIndex;
    public final int endIndex;
    public final Info info;
    public final TextElement element;

    public Paragraph(int index, int elementIndex, int charIndex, int minValue, int maxValue, int startIndex, int endIndex, Info info, TextElement element) {
        this.index = index;
        this.charOffset = elementIndex;
        this.charIndex = charIndex;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.info = info;
        this.element = element;
    }

    /** The control codes of the paragraph the element lies in. */
    public static class Info {
        public final ControlCode control;

        public Info(ControlCode control) {
            this.control = control;
        }
    }

    @Override
    public int getCharIndex() {
        return charIndex;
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
    public int getElementIndex() {
        return charOffset;
    }

    @Override
    public int getParagraphIndex() {
        return index;
    }
}
