// Stand-in for the e-book engine's paginated text view (from the reader AAR): the book text view a
// reader controller lays its pages out in. It keeps the page area's size, lays the chapter shown out
// into pages with the reader's renderer, turns them, draws the page shown, answers touch events with
// "not handled" unless a subclass handles them, and formats reading progress.
package io;

import base.ReaderBase;
import co.TurnDirection;
import model.PageCursor;

public abstract class PagedTextView extends BookReaderView {
    public int areaWidth;
    public int areaHeight;

    public PagedTextView(ReaderBase reader) {
        super(reader);
    }

    /** Sets the size of the area pages are laid out in. */
    public void setAreaSize(int width, int height) {
        if (width != areaWidth || height != areaHeight) {
            pages = null;
        }
        areaWidth = width;
        areaHeight = height;
    }

    public int getAreaWidth() {
        return areaWidth;
    }

    public int getAreaHeight() {
        return areaHeight;
    }

    public boolean onPress(int x, int y) {
        return false;
    }

    public boolean onSingleTap(int x, int y) {
        return false;
    }

    public boolean onDoubleTap(int x, int y) {
        return false;
    }

    public boolean onLongPress(int x, int y) {
        return false;
    }

    public boolean onFlick(int x, int y, boolean showMaxAds) {
        return false;
    }

    public boolean onTapAndFlick(int x, int y) {
        return false;
    }

    /** Whether the page area has its size. */
    public boolean isLayoutReady() {
        return areaWidth > 0 && areaHeight > 0;
    }

    public int getTextAreaHeight() {
        return areaHeight - getTopMargin() - getBottomMargin();
    }

    /** Pages turn at once: none is ever half turned. */
    public boolean isScrolling() {
        return false;
    }

    public void startTurn(TurnDirection direction) {
        turnPage(direction);
    }

    /** The index, in its chapter, of the page the direction turns to. */
    public int getTurnTarget(TurnDirection direction) {
        java.util.List<TextPage> chapter = chapterPages(state.chapterIndex);
        int index = chapter != null ? pageIndexOf(chapter, state.offset) : 0;
        switch (direction) {
            case more_next:
                return index + 2;
            case next:
                return index + 1;
            case previous:
                return index - 1;
            case more_previous:
                return index - 2;
            default:
                return index;
        }
    }

    /** A drag ended on the page of the direction (next or previous): that page is shown. */
    public void onScrollingFinished(TurnDirection direction) {
        turnPage(direction);
    }

    /** The page the direction turns to; null when the chapter shown has no such page. */
    @Override
    public TextPage getPage(TurnDirection direction) {
        java.util.List<TextPage> chapter = chapterPages(state.chapterIndex);
        int target = getTurnTarget(direction);
        return chapter != null && target >= 0 && target < chapter.size() ? chapter.get(target) : null;
    }

    /** Where the page the direction turns to starts; null when the chapter shown has no such page. */
    public PageCursor getTurnCursor(view.PageCanvas canvas, TurnDirection direction) {
        TextPage page = getPage(direction);
        return page != null ? getPageCursor(canvas, page) : null;
    }

    public PageCursor getPageCursor(view.PageCanvas canvas, TextPage page) {
        return new BookTextView(bookModel).getPageCursor(canvas, page);
    }

    /** The reading progress at the cursor as text, e.g. "45.7%"; "" before a book is bound. */
    public String getProgressText(PageCursor cursor) {
        if (bookModel == null || cursor == null) {
            return "";
        }
        float progress = bookModel.calcProgress(cursor.chapterIndex, cursor.position);
        return String.format(java.util.Locale.US, "%.1f%%", progress * 100);
    }

    /** The pages of the chapter shown, as the app's renderer laid them out; null until laid out. */
    public java.util.List<TextPage> pages;
    public int pagesChapter = -1;

    @Override
    public void reset() {
        super.reset();
        pages = null;
        android.view.View widget = appContext.getView();
        if (widget != null) {
            widget.post(new ScrollToStartTask(this));
        }
    }

    /** The laid-out pages are dropped too (the font size or line spacing changed). */
    @Override
    public void clearCache() {
        super.clearCache();
        pages = null;
    }

    /** The canvas a page of the text area is laid out and drawn on, with the reader's font size. */
    public view.PageCanvas pageCanvas(android.graphics.Canvas canvas) {
        int width = Math.max(1, areaWidth - getLeftMargin() - getRightMargin());
        int height = Math.max(1, areaHeight - getTopMargin() - getBottomMargin());
        view.PageCanvas pageCanvas = new view.PageCanvas(canvas, width, height);
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        pageCanvas.textPaint.setTextSize(appContext.getFontSize() * density);
        return pageCanvas;
    }

    /** The chapter's pages, laid out from its start; null while its text is not loaded. */
    public java.util.List<TextPage> chapterPages(int chapterIndex) {
        if (pages != null && pagesChapter == chapterIndex) {
            return pages;
        }
        TextCursor2 start = bookModel != null ? bookModel.getChapterStartCursor(chapterIndex, model.BookModel.emptyValue(0, 0, 0)) : null;
        if (start == null || areaWidth <= 0 || areaHeight <= 0) {
            return null;
        }
        TextPage first = new TextPage();
        first.chapterIndex = chapterIndex;
        pages = app.render.TextRenderEngine.getInstance().buildPageChain(pageCanvas(null), appContext.getTextRenderer(), chapterIndex, first, start);
        pagesChapter = chapterIndex;
        return pages;
    }

    /** Where the cursor stands, written "paragraph:element:char". */
    public static String positionOf(TextCursor2 cursor) {
        return model.BookModel.emptyValue(cursor.getParagraphIndex(), cursor.getElementIndex(), cursor.getCharIndex());
    }

    /** The index of the page that holds the position ("paragraph:element:char"). */
    public static int pageIndexOf(java.util.List<TextPage> pages, String position) {
        int[] target = {0, 0, 0};
        String[] parts = position != null ? position.split(":") : new String[0];
        for (int i = 0; i < Math.min(3, parts.length); i++) {
            try {
                target[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                target[i] = 0;
            }
        }
        for (int i = pages.size() - 1; i > 0; i--) {
            TextCursor2 start = pages.get(i).startCursor;
            int[] at = {start.getParagraphIndex(), start.getElementIndex(), start.getCharIndex()};
            if (at[0] < target[0] || (at[0] == target[0] && (at[1] < target[1] || (at[1] == target[1] && at[2] <= target[2])))) {
                return i;
            }
        }
        return 0;
    }

    /** The page shown, null while the chapter's text is not loaded. */
    public TextPage getCurrentPage() {
        java.util.List<TextPage> chapter = chapterPages(state.chapterIndex);
        return chapter == null || chapter.isEmpty() ? null : chapter.get(pageIndexOf(chapter, state.offset));
    }

    /** Moves to the position; a chapter whose text is not loaded yet is asked of the appContext. */
    @Override
    public void jumpToPosition(int chapterIndex, String offset) {
        super.jumpToPosition(chapterIndex, offset);
        if (bookModel != null && bookModel.getTextModel(chapterIndex) == null) {
            appContext.loadChapter(chapterIndex);
        }
        appContext.refreshView();
    }

    /** Turns to the next or previous page; past the chapter's end (or start) to the next (previous) chapter. */
    @Override
    public boolean turnPage(TurnDirection direction) {
        java.util.List<TextPage> chapter = chapterPages(state.chapterIndex);
        int index = chapter != null ? pageIndexOf(chapter, state.offset) : 0;
        boolean forward = direction == TurnDirection.next || direction == TurnDirection.more_next;
        int target = forward ? index + 1 : index - 1;
        // a chapter whose text is not loaded yet is turned past as a whole
        if (chapter != null && target >= 0 && target < chapter.size()) {
            updatePosition(state.chapterIndex, positionOf(chapter.get(target).startCursor));
            appContext.refreshView();
            return true;
        }
        int chapterIndex = getIndex(direction);
        if (chapterIndex == state.chapterIndex) {
            return false;
        }
        java.util.List<TextPage> other = forward ? null : chapterPages(chapterIndex);
        jumpToPosition(chapterIndex, other != null && !other.isEmpty()
                ? positionOf(other.get(other.size() - 1).startCursor) : model.BookModel.emptyValue(0, 0, 0));
        return true;
    }

    /** Clears the page's lines before it is laid out again. */
    public void preparePage(io.PageInfo page) {
        page.lines = new java.util.ArrayList<>();
    }

    /** Lays the page out from start with the app's renderer: end is set to where the page ends. */
    public void layoutPage(io.PageInfo page, io.ParagraphPosition start, io.ParagraphPosition end) {
        if (end != start) {
            end.copyFrom(start);
        }
        if (start.cursor == null) {
            end.chapterEnd = true;
            return;
        }
        TextCursor2 cursor = new TextCursor2(start.cursor);
        cursor.moveTo(start.elementIndex, start.charIndex);
        TextPage layout = new TextPage();
        TextPageRenderer renderer = appContext.getTextRenderer();
        renderer.setCanvas(pageCanvas(null));
        renderer.preparePage(layout);
        renderer.buildPage(layout, cursor, layout.endCursor);
        end.cursor = layout.endCursor.paragraphCursor;
        end.paragraphIndex = layout.endCursor.getParagraphIndex();
        end.elementIndex = layout.endCursor.getElementIndex();
        end.charIndex = layout.endCursor.getCharIndex();
        end.chapterEnd = layout.endCursor.isEndOfText();
    }

    /**
     * Draws the page shown (kept as the first position drawn): its paragraphs, word-wrapped to the
     * text area, each line through the text view's painter. Its first drawing lays it out: the places
     * of its words are kept in the page, and the text view tells the host of its hypertext words.
     */
    public void paint(android.graphics.Canvas canvas, int textColor) {
        TextPage page = getCurrentPage();
        if (page == null || page.startCursor.isNull()) {
            return;
        }
        app.book.ChapterItem item = bookModel.chapterList != null ? bookModel.chapterList.getItem(state.chapterIndex) : null;
        String key = item != null ? item.getKey() : String.valueOf(state.chapterIndex);
        firstPosition = new ReadPosition(key, page.startCursor.getParagraphIndex(), page.startCursor.getElementIndex(), page.startCursor.getCharIndex());
        boolean layout = page.paragraphs.paragraphs.isEmpty();
        paint(canvas, textColor, new TextCursor2(page.startCursor), page.paragraphCount, layout ? page.paragraphs : null);
        if (layout) {
            preloadLinks(page);
        }
    }

    /** Draws paragraphCount paragraphs from start, word-wrapped to the text area. */
    public void paint(android.graphics.Canvas canvas, int textColor, TextCursor2 start, int paragraphCount) {
        paint(canvas, textColor, start, paragraphCount, null);
    }

    /** Draws paragraphCount paragraphs from start; where areas is given, each word's place is kept there. */
    public void paint(android.graphics.Canvas canvas, int textColor, TextCursor2 start, int paragraphCount, ParagraphStore areas) {
        canvas.save();
        canvas.translate(getLeftMargin(), getTopMargin());
        view.PageCanvas pageCanvas = pageCanvas(canvas);
        setPainter(pageCanvas);
        pageCanvas.setStyle(new style.PaintColor(textColor));
        android.graphics.Paint.FontMetricsInt metrics = pageCanvas.textPaint.getFontMetricsInt();
        float lineHeight = pageCanvas.textPaint.getFontMetricsInt(null) * appContext.getTextRenderer().lineSpacingPercent / 100f;
        float y = -metrics.ascent;
        TextCursor2 cursor = start;
        for (int i = 0; i < Math.max(1, paragraphCount) && !cursor.isNull(); i++) {
            StringBuilder line = new StringBuilder();
            // the element index of each word of the line and where it starts in the line
            java.util.List<int[]> lineWords = new java.util.ArrayList<>();
            java.util.List<TextElement> words = cursor.paragraphCursor.elements;
            for (int w = i == 0 ? cursor.getElementIndex() : 0; w < words.size(); w++) {
                if (!(words.get(w) instanceof TextWord)) {
                    continue;
                }
                TextWord word = (TextWord) words.get(w);
                String text = new String(word.chars, word.offset, word.length);
                String longer = line.length() == 0 ? text : line + " " + text;
                if (line.length() > 0 && pageCanvas.textPaint.measureText(longer) > pageCanvas.getWidth()) {
                    drawLine(cursor.paragraphCursor, line.toString(), lineWords, (int) y, textColor, areas);
                    y += lineHeight;
                    line.setLength(0);
                    line.append(text);
                    lineWords.clear();
                    lineWords.add(new int[] {w, 0});
                } else {
                    lineWords.add(new int[] {w, longer.length() - text.length()});
                    line.setLength(0);
                    line.append(longer);
                }
            }
            drawLine(cursor.paragraphCursor, line.toString(), lineWords, (int) y, textColor, areas);
            y += lineHeight;
            if (!cursor.moveToNextParagraph()) {
                break;
            }
        }
        canvas.restore();
    }

    /**
     * Draws one line at the baseline y: plain runs as they are, each hypertext word (a word with a
     * span) through drawWord, in the link colour. Where areas is given, each word's place is kept
     * there with its link.
     */
    public void drawLine(ParagraphCursor paragraph, String line, java.util.List<int[]> lineWords, int y, int textColor, ParagraphStore areas) {
        char[] chars = line.toCharArray();
        style.PaintColor color = new style.PaintColor(textColor);
        int drawn = 0;
        for (int[] at : lineWords) {
            TextWord word = (TextWord) paragraph.elements.get(at[0]);
            int x = painter.measure(chars, 0, at[1]);
            if (areas != null) {
                ControlCode link = paragraph.linkAt(at[0]);
                areas.addParagraph(new Paragraph(paragraph.paragraphIndex, at[0], 0, x, x + painter.measure(chars, at[1], word.length),
                        y - painter.getMetricScale(), y + painter.getLineSpacing(), new Paragraph.Info(link != null ? link : ControlCode.EMPTY), word));
            }
            if (word.span == null) {
                continue;
            }
            if (at[1] > drawn) {
                painter.setStyle(color);
                drawChars(painter.measure(chars, 0, drawn), y, chars, drawn, at[1] - drawn, null, 0);
            }
            drawWord(x, y, word, 0, -1, false, color);
            drawn = at[1] + word.length;
        }
        painter.setStyle(color);
        if (drawn == 0 || drawn < chars.length) {
            drawChars(painter.measure(chars, 0, drawn), y, chars, drawn, chars.length - drawn, null, 0);
        }
    }
}
