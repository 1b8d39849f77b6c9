package io;

import view.PageCanvas;

/**
 * Lays a chapter's paragraphs out into pages: measures each paragraph's words with the canvas's
 * text paint and fills a page with whole paragraphs until its height is used up (a page always
 * takes at least one paragraph).
 */
public class TextPageRenderer {
    public PageCanvas canvas;
    public int lineSpacingPercent = 150;

    public void setCanvas(PageCanvas canvas) {
        this.canvas = canvas;
    }

    /** Clears what an earlier layout left in the page. */
    public void preparePage(TextPage page) {
        page.lines.clear();
        page.paragraphCount = 0;
        page.isEmpty = true;
    }

    /** Sets end to where the page laid out from start ends. */
    public void buildPage(TextPage page, TextCursor2 start, TextCursor2 end) {
        end.copyFrom(start);
        if (canvas == null || start.isNull()) {
            return;
        }
        int width = Math.max(1, canvas.getWidth());
        float lineHeight = canvas.textPaint.getFontMetricsInt(null) * lineSpacingPercent / 100f;
        float used = 0;
        int count = 0;
        while (!end.isNull()) {
            float height = linesOf(end.paragraphCursor, width) * lineHeight;
            if (count > 0 && used + height > canvas.getHeight()) {
                break;
            }
            used += height;
            count++;
            if (end.paragraphCursor.isEnd()) {
                // The last paragraph: the page ends at the end of the text.
                end.elementIndex = end.paragraphCursor.elements.size();
                end.charIndex = 0;
                break;
            }
            if (!end.moveToNextParagraph()) {
                break;
            }
        }
        page.paragraphCount = count;
        page.isEmpty = count == 0;
    }

    /** How many lines the paragraph takes at the given width. */
    public int linesOf(ParagraphCursor paragraph, int width) {
        float lineWidth = 0;
        int lines = 1;
        float space = canvas.textPaint.measureText(" ");
        for (TextElement element : paragraph.elements) {
            if (!(element instanceof TextWord)) {
                continue;
            }
            TextWord word = (TextWord) element;
            float w = canvas.textPaint.measureText(word.chars, word.offset, word.length);
            if (lineWidth > 0 && lineWidth + w > width) {
                lines++;
                lineWidth = 0;
            }
            lineWidth += w + space;
        }
        return lines;
    }
}
