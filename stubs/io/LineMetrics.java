// Stand-in for the e-book engine's text style (from the reader AAR): the metrics a line is laid out
// with, chained to the style it derives from, and the font it is drawn in.
package io;

import mo.PageStyle;

public class LineMetrics {
    public LineMetrics style;
    public int lineHeight;
    public int baseOffset;
    public int paragraphIndent;
    public String fontName = "sans-serif";

    public LineMetrics(LineMetrics style, int lineHeight, int baseOffset, int paragraphIndent) {
        this.style = style;
        this.lineHeight = lineHeight;
        this.baseOffset = baseOffset;
        this.paragraphIndent = paragraphIndent;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getBaseOffset() {
        return baseOffset;
    }

    public int getParagraphIndent() {
        return paragraphIndent;
    }

    public String getFontName() {
        return fontName;
    }

    /** The font size in pixels: the metrics' size, else the base size. */
    public int resolve(PageStyle pageStyle) {
        return pageStyle.fontSize > 0 ? pageStyle.fontSize : pageStyle.baseFontSize;
    }

    /** Bold. */
    public boolean getSpaceBefore() {
        return false;
    }

    /** Italic. */
    public boolean getSpaceAfter() {
        return false;
    }

    /** Underlined. */
    public boolean getIndent() {
        return false;
    }

    /** Struck through. */
    public boolean getAlign() {
        return false;
    }
}
