// Stand-in for the e-book engine's text style (from the reader AAR): the metrics a line is laid out
// with, chained to the style it derives from.
package io;

public class LineMetrics {
    public LineMetrics style;
    public int lineHeight;
    public int baseOffset;
    public int paragraphIndent;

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
}
