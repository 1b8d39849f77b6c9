/*
 * A mutable reading position made of a ParagraphCursor plus an element index and a character
 * offset inside that element. A cursor without a ParagraphCursor counts as null. moveTo,
 * resetOffsets, refresh and the paragraph steps then do nothing, and the chapter getters report
 * -1. moveTo clamps targets against the paragraph's element list. The paragraph steps replace the
 * ParagraphCursor through ParagraphCursor.cursorFor and carry its chapter offset and length
 * across. The comparisons order cursors by paragraph index and then element index.
 */
package io;

import util.StringUtils;

public final class TextCursor2 extends TextPosition {

    public TextCursor2(ParagraphCursor paragraphCursor) {
        this.paragraphCursor = paragraphCursor;
        elementIndex = 0;
        charIndex = 0;
    }

    /**
     * Negative element indices clamp to 0. An index past the element count clamps to the count,
     * which is the end of the paragraph, with offset 0. For example, with 10 elements, moveTo(12,
     * 3) gives element 10 and char 0.
     */
    public void moveTo(int elementIndex, int offset) {
        if (isNull()) {
            return;
        } else if (elementIndex == 0 && offset == 0) {
            this.elementIndex = 0;
            charIndex = 0;
            return;
        } else {
            elementIndex = Math.max(0, elementIndex);
            int i = paragraphCursor.elements.size();
            if (elementIndex > i) {
                this.elementIndex = i;
                charIndex = 0;
                return;
            } else {
                this.elementIndex = elementIndex;
                // The offset is reset to 0 first, so any non-word element, or an offset longer
                // than the word, ends at char 0.
                offset = Math.max(0, offset);
                charIndex = 0;
                if (offset > 0) {
                    // a char offset is only kept when it lies inside a word
                    TextElement element = paragraphCursor.getElement(this.elementIndex);
                    if (element instanceof TextWord && offset <= ((TextWord) element).length) {
                        charIndex = offset;
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder()
                .append(StringUtils.newBuilder(" chapterOffset:").append(getChapterOffset()).append(" chapterLength:").append(getChapterLength())
                .append(" paragraphIndex:").append(getParagraphIndex()).append(" elementIndex:").append(getElementIndex()).append(" charIndex:")
                .append(getCharIndex()).toString()).append(" (").append(paragraphCursor).append(",").append(elementIndex).append(","), charIndex, ")");
    }

    public void resetOffsets() {
        if(!isNull()) {
            elementIndex = 0;
            charIndex = 0;
        }
    }

    /**
     * Returns true whenever a step was taken, even if cursorFor returned null and the cursor has
     * become null. It returns false for a null cursor or at the last paragraph.
     */
    public boolean moveToNextParagraph()
    {
        if(!isNull() && !paragraphCursor.isEnd())
        {
            ParagraphCursor current = paragraphCursor;
            ParagraphCursor paragraphcursor;
            if(current.isEnd())
                paragraphcursor = null;
            else
                paragraphcursor = ParagraphCursor.cursorFor(current.model, current.paragraphIndex + 1);
            if(paragraphcursor != null)
            {
                // The chapter offset and length are copied so the neighbouring paragraph keeps the
                // same chapter frame.
                paragraphcursor.chapterOffset = paragraphCursor.chapterOffset;
                paragraphcursor.chapterLength = paragraphCursor.chapterLength;
            }
            paragraphCursor = paragraphcursor;
            resetOffsets();
            return true;
        }
        return false;
    }

    public boolean moveToPreviousParagraph()
    {
        if(!isNull() && !paragraphCursor.isStart())
        {
            ParagraphCursor current = paragraphCursor;
            ParagraphCursor paragraphcursor;
            if(current.isStart())
                paragraphcursor = null;
            else
                paragraphcursor = ParagraphCursor.cursorFor(current.model, current.paragraphIndex - 1);
            if(paragraphcursor != null)
            {
                paragraphcursor.chapterOffset = paragraphCursor.chapterOffset;
                paragraphcursor.chapterLength = paragraphCursor.chapterLength;
            }
            paragraphCursor = paragraphcursor;
            resetOffsets();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the paragraph's elements and then reapplies the saved element index and offset
     * through moveTo. The position is clamped if the rebuilt paragraph is shorter.
     */
    public void refresh()
    {
        if(!isNull())
        {
            paragraphCursor.elements.clear();
            paragraphCursor.build();
            int i = elementIndex;
            int j = charIndex;
            moveTo(i, j);
        }
    }

    public TextCursor2() {
    }

    public TextCursor2(io.TextCursor2 textcursor2) {
        copyFrom(textcursor2);
    }

    public void clear() {
        paragraphCursor = (null);
        elementIndex = 0;
        charIndex = 0;
    }

    public ParagraphCursor paragraphCursor;
    public int elementIndex;
    public int charIndex;

    /**
     * Returns -1 when there is no paragraph cursor.
     */
    @Override
    public int getChapterLength() {
        int chapterLength;
        if(paragraphCursor != null) {
            chapterLength = paragraphCursor.chapterLength;
        }else {
            chapterLength = -1;
        }
        return chapterLength;
    }

    @Override
    public int getChapterOffset() {
        int chapterOffset;
        if(paragraphCursor != null) {
            chapterOffset = paragraphCursor.chapterOffset;
        }else {
            chapterOffset = -1;
        }
        return chapterOffset;
    }

    @Override
    public int getCharIndex() {
        return charIndex;
    }

    @Override
    public int getElementIndex() {
        return elementIndex;
    }

    /**
     * A null cursor reports paragraph 0, the same value as the first paragraph.
     */
    @Override
    public int getParagraphIndex() {
        return paragraphCursor != null ? paragraphCursor.paragraphIndex : 0;
    }

    /**
     * Switching paragraphs always resets the position to the paragraph start.
     */
    public void setParagraphCursor(ParagraphCursor paragraphcursor)
    {
        paragraphCursor = paragraphcursor;
        elementIndex = 0;
        charIndex = 0;
    }

    /**
     * Returns false if either cursor is null or if this cursor's chapter offset is smaller. It
     * then compares paragraph indices, and within one paragraph compares element indices with >=.
     * Character offsets are ignored.
     */
    public boolean isAtOrAfter(TextCursor2 textcursor2)
    {
        if(textcursor2 == null || textcursor2.paragraphCursor == null || paragraphCursor == null)
            return false;
        if(getChapterOffset() < textcursor2.getChapterOffset())
            return false;
        if(paragraphCursor.paragraphIndex > textcursor2.paragraphCursor.paragraphIndex)
            return true;
        if(paragraphCursor.paragraphIndex == textcursor2.paragraphCursor.paragraphIndex)
            return elementIndex >= textcursor2.elementIndex;
        return false;
    }

    /**
     * Unlike isAtOrAfter, this skips the chapter check and compares elements strictly. This
     * cursor's own ParagraphCursor must not be null.
     */
    public boolean isAfter(TextCursor2 textcursor2)
    {
        if(textcursor2 == null || textcursor2.paragraphCursor == null)
            return false;
        if(paragraphCursor.paragraphIndex > textcursor2.paragraphCursor.paragraphIndex)
            return true;
        if(paragraphCursor.paragraphIndex == textcursor2.paragraphCursor.paragraphIndex)
            return elementIndex > textcursor2.elementIndex;
        return false;
    }

    /**
     * The ParagraphCursor reference is shared, not copied, so rebuilding it affects both cursors.
     */
    public void copyFrom(TextCursor2 textcursor2)
    {
        paragraphCursor = textcursor2.paragraphCursor;
        elementIndex = textcursor2.elementIndex;
        charIndex = textcursor2.charIndex;
    }

    public TextElement getElement()
    {
        return paragraphCursor.getElement(elementIndex);
    }

    /**
     * True when the element index is at or past the paragraph's element count. It is false for a
     * null cursor.
     */
    public boolean isEndOfParagraph()
    {
        if(paragraphCursor != null && elementIndex >= paragraphCursor.elements.size())
            return true;
        return false;
    }

    /**
     * The end of text is the end of the paragraph in a paragraph that reports isEnd.
     */
    public boolean isEndOfText()
    {
        return isEndOfParagraph() && paragraphCursor.isEnd();
    }

    public boolean isNull()
    {
        return paragraphCursor == null;
    }

    public boolean isStart()
    {
        return elementIndex == 0 && charIndex == 0;
    }

    /**
     * These steps do no bounds check. isEndOfParagraph detects when the index has run past the
     * end.
     */
    public void nextElement() {
        ++elementIndex;
        charIndex = 0;
    }

    public void previousElement() {
        --elementIndex;
        charIndex = 0;
    }
}
