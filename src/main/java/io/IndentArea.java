/*
 * A paragraph range covering only the element at the given position. ParagraphStore opens one for
 * each first word that is not blank.
 */
package io;

public class IndentArea extends ParagraphRange {

    public IndentArea(TextPosition p, io.TextWord word) {
        super(p.getParagraphIndex(), p.getElementIndex(), p.getElementIndex());
    }
}
