/*
 * Abstract page view base that holds the current line metrics and the canvas, measures and draws
 * words, and switches styles as it walks paragraph and control elements. setLineMetrics is the
 * hub: the constructor and applyElement feed it, it sets the font on the canvas and marks the
 * cached page offset stale, and later measuring reads from the canvas. Words carry a cached width
 * and an optional span list, which drawChars draws underlined in the scheme color. Hypertext link
 * areas are picked out through LINK_FILTER so that their ads can be preloaded or opened through
 * the reader host.
 */
package io;

import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import bo.TriState;
import co.DefaultPageCanvas;
import co.TurnDirection;
import jo.StyleCatalog;
import jo.StyleDesc;
import jo.StyleEntry;
import jo.StyleSet;
import jo.StyleTable;
import logging.ReaderLog;
import model.PageCursor;
import mo.PageStyle;
import app.reader.control.PageFooterPainter;
import app.reader.control.PageInfoPainter;
import app.reader.control.PageViewAdapter;
import app.reader.library.ZLibraryApp;
import app.render.TextRenderEngine;
import app.reader2.ShiftPageViewController;
import app.book.ReaderHost;
import app.book.ReaderManager;
import base.ReaderBase;
import style.PaintColor;
import view.PageCanvas;
import runtime.AppContext;

public abstract class BaseTextView extends PageView {
    public final ReaderBase appContext;
    /**
     * Scratch buffer shared by measureText and drawWord for a word slice plus a trailing '-'. It
     * grows when a slice does not fit and is then kept.
     */
    public char[] charBuffer;
    /**
     * Current line metrics. Its style field holds the metrics that are restored at paragraph
     * starts and at control ends.
     */
    public LineMetrics currentPage;
    public PageCanvas painter = new DefaultPageCanvas();
    /**
     * Built on the first setLineMetrics call and reused afterwards; text.resolve uses it to get
     * the font size.
     */
    public PageStyle pageStyle;
    /**
     * Cached result of getPageOffset. The value -1 means stale; setLineMetrics sets it whenever
     * the metrics object changes.
     */
    public int lastPageOffset;

    public abstract PaintColor getFooterStyle();

    public abstract PageFooterPainter getFooterPainter();

    public abstract boolean onSingleTap(int x, int y);

    public abstract PaintColor getPageBody(TextRegion controlCode);

    public abstract PageCursor getPageCursor(PageCanvas pageCanvas, TextPage textPage);

    public abstract boolean isTurnable();

    public abstract int getBottomMargin();

    public abstract int getLeftMargin();

    public abstract int getRightMargin();

    public abstract int getTextWidth();

    public abstract int getTopMargin();

    public abstract int getTextAreaHeight();

    public abstract boolean isLayoutReady();

    public abstract boolean isScrolling() ;

    public abstract void startTurn(TurnDirection direction);

    /**
     * Starts with a stale page offset and a 20-char scratch buffer, then applies the default
     * style, so currentPage is set before anything is measured.
     */
    public BaseTextView(ReaderBase appContext) {
        this.appContext = appContext;
        this.lastPageOffset = -1;
        this.charBuffer = new char[20];
        initDefaults();
    }

    public final int getPageWidth() {
        return this.painter.getPageWidth();
    }

    /**
     * Takes the page width, subtracts both margins and an 8dp gap when the library app exists,
     * then the footer top offset and the info painter's page index. For example, width 1080 with
     * margins 40 and 40 and an 8dp gap of 24 gives 976; a footer offset of 16 then gives 960.
     */
    public int getAvailableWidth() {
        int availableWidth = getPageWidth() - getLeftMargin() - getRightMargin();
        ZLibraryApp appContext = (ZLibraryApp) ZLibrary.Instance();
        if (appContext != null) {
            availableWidth -= appContext.getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        // When canShowAd holds, only the right margin is taken off, and every other deduction is
        // dropped.
        if (ShiftPageViewController.canShowAd()) {
            return getPageWidth() - getRightMargin();
        }
        PageFooterPainter footerPainter = getFooterPainter();
        if (footerPainter != null) {
            availableWidth -= footerPainter.getTopOffset();
        }
        PageInfoPainter infoPainter = ((PageViewAdapter) this).getInfoPainter();
        if (infoPainter != null) {
            return availableWidth - infoPainter.getPageIndex();
        }
        return availableWidth;
    }

    /**
     * Adds the base offset to the line height scaled by the canvas metric scale in percent. For
     * example, height 20 and scale 150 give 30 plus the base offset. currentPage must already be
     * set.
     */
    public final int getPageOffset() {
        if (this.lastPageOffset == -1) {
            LineMetrics entry = this.currentPage;
            int scale = this.painter.getMetricScale();
            this.lastPageOffset = ((entry.getLineHeight() * scale) / 100) + entry.getBaseOffset();
        }
        return this.lastPageOffset;
    }

    public final int getLineSpacing() {
        return this.painter.getLineSpacing();
    }

    /**
     * Only a word gets a trailing space; any other element, or null, adds no width.
     */
    public final int getSpaceWidthFor(TextElement element) {
        if (element == null || !(element instanceof TextWord)) {
            return 0;
        }
        return this.painter.getSpaceWidth();
    }

    /**
     * A word is as tall as the cached page offset; other elements have no height.
     */
    public final int getElementHeight(TextElement element) {
        if (element == null || !(element instanceof TextWord)) {
            return 0;
        }
        return getPageOffset();
    }

    /**
     * A nonzero start measures the tail of the word on every call. Start 0 uses cachedWidth and
     * measures and stores it while the value is still 1 or less, so a word measuring 0 or 1 is
     * measured again each time.
     */
    public final int measureWord(TextWord word, int start) {
        if (word == null) {
            return 0;
        }
        if (start != 0) {
            return this.painter.measure(word.chars, word.offset + start, word.length - start);
        }
        PageCanvas painter = this.painter;
        int i = word.cachedWidth;
        int width = i;
        if (i <= 1) {
            int measure = painter.measure(word.chars, word.offset, word.length);
            width = measure;
            word.cachedWidth = measure;
        }
        return width;
    }

    /**
     * A length of -1 means up to the end of the word, and with offset 0 it uses the same cache as
     * measureWord. With addSpace, the slice is copied into charBuffer followed by '-'. For
     * example, word length 7, offset 2 and length -1 give 5 chars plus the hyphen, so 6 are
     * measured.
     */
    public final int measureText(TextWord textWord, int offset, int length, boolean addSpace) {
        if (textWord == null) {
            return 0;
        }
        int intLength = length;
        if (length == -1) {
            if (offset == 0) {
                PageCanvas painter = this.painter;
                int i = textWord.cachedWidth;
                int width = i;
                if (i <= 1) {
                    int measure = painter.measure(textWord.chars, textWord.offset, textWord.length);
                    width = measure;
                    textWord.cachedWidth = measure;
                }
                return width;
            }
            intLength = textWord.length - offset;
        }
        if (!addSpace) {
            return this.painter.measure(textWord.chars, offset + textWord.offset, intLength);
        }
        char[] charsEnd = this.charBuffer;
        if (intLength + 1 > charsEnd.length) {
            charsEnd = new char[intLength + 1];
            this.charBuffer = charsEnd;
        }
        System.arraycopy(textWord.chars, textWord.offset + offset, charsEnd, 0, intLength);
        charsEnd[intLength] = '-';
        return this.painter.measure(charsEnd, 0, intLength + 1);
    }

    /**
     * Sets the style first so that drawChars draws with it. A whole word (offset 0, length -1) is
     * drawn straight from its array. A slice gets its length the same way as in measureText and,
     * with addHyphen, is drawn from charBuffer with a '-' after it. The word-relative offset is
     * passed on so that the spans line up.
     */
    public final void drawWord(int x, int y, TextWord word, int offset, int length, boolean addHyphen, PaintColor style) {
        this.painter.setStyle(style);
        if (offset != 0 || length != -1) {
            int intLength = length;
            if (length == -1) {
                intLength = word.length - offset;
            }
            if (!addHyphen) {
                drawChars(x, y, word.chars, word.offset + offset, intLength, word.span, offset);
                return;
            }
            char[] charsEnd = this.charBuffer;
            if (intLength + 1 > charsEnd.length) {
                charsEnd = new char[intLength + 1];
                this.charBuffer = charsEnd;
            }
            System.arraycopy(word.chars, word.offset + offset, charsEnd, 0, intLength);
            charsEnd[intLength] = '-';
            drawChars(x, y, charsEnd, 0, intLength + 1, word.span, offset);
            return;
        }
        drawChars(x, y, word.chars, word.offset, word.length, word.span, 0);
    }

    /**
     * Span starts count from the start of the word, and start is the word index of buf[offset], so
     * left is the span start within buf. For each span in list order, text from beginIndex up to
     * the span is drawn plain. The span part, cut at length, is drawn in the scheme color over an
     * underline, and x advances by the measured widths. For example, with length 10, start 0 and
     * one span at 3 of length 4: chars 0-2 are plain, 3-6 are highlighted and 7-9 are drawn after
     * the loop.
     */
    public final void drawChars(int x, int y, char[] buf, int offset, int length, SpanNode span, int start) {
        PageCanvas painter = this.painter;
        if (span == null) {
            painter.drawText(x, y, buf, offset, length);
            return;
        }
        int x2 = x;
        int beginIndex = 0;
        for (SpanNode span2 = span; span2 != null && beginIndex < length; span2 = span2.next) {
            int left = span2.start - start;
            int len = span2.length;
            // A span that starts before text already drawn is trimmed to begin at beginIndex. If
            // nothing of it is left, len is 0 or less and the span is skipped.
            if (left < beginIndex) {
                len += left - beginIndex;
                left = beginIndex;
            }
            if (len > 0) {
                // plain text before the span
                if (left > beginIndex) {
                    int end = Math.min(left, length);
                    painter.drawText(x2, y, buf, offset + beginIndex, end - beginIndex);
                    x2 += painter.measure(buf, offset + beginIndex, end - beginIndex);
                }
                // highlighted span with its underline
                if (left < length) {
                    painter.setTextColor(((PageViewAdapter) this).controller.getSettings().colors.getScheme());
                    int end2 = Math.min(left + len, length);
                    int len2 = painter.measure(buf, offset + left, end2 - left);
                    painter.drawUnderline(x2, y - painter.getMetricScale(), (x2 + len2) - 1, y + painter.getSpaceWidth());
                    painter.drawText(x2, y, buf, offset + left, end2 - left);
                    x2 += len2;
                }
                beginIndex = left + len;
            }
        }
        // Draws plain whatever follows the last drawn span, or the whole text when no span had any
        // length left.
        if (beginIndex < length) {
            painter.drawText(x2, y, buf, offset + beginIndex, length - beginIndex);
        }
    }

    /**
     * Applies the elements in [startIndex, endIndex) in order, so the style in effect at endIndex
     * becomes current.
     */
    public void applyElements(ParagraphCursor pCursor, final int startIndex, final int endIndex) {
        for (int i = startIndex; i < endIndex; i++) {
            applyElement(pCursor.elementAt(i));
        }
    }

    /**
     * A paragraph start and a control end both restore currentPage.style. A control start resolves
     * a new style from the table row of the active base style, indexed by the control kind read as
     * an unsigned byte. When the render engine is at generation 0, the secondary base style is
     * used instead of the primary. A base index of 10 or more uses a blank description, and a
     * missing row entry leaves the style unchanged.
     */
    public void applyElement(TextElement element) {
        if (element == null) {
            return;
        }
        if (element == TextElement.paragraphStart) {
            if (this.currentPage != null) {
                setLineMetrics(this.currentPage.style);
            }
        } else if (element instanceof ControlElement) {
            ControlElement control = (ControlElement) element;
            if (this.currentPage != null) {
                LineMetrics entry = this.currentPage.style;
                if (control.IsStart) {
                    StyleCatalog mgr = StyleCatalog.getInstance();
                    byte kind = control.Kind;
                    int baseStyle = mgr.primary.getIndex();
                    if (TextRenderEngine.getInstance().generation == 0) {
                        baseStyle = mgr.secondary.getIndex();
                    }
                    StyleEntry descAdapter;
                    if (baseStyle < 10) {
                        descAdapter = StyleTable.rowsOf(mgr.baseStyle[baseStyle])[kind & 255];
                    } else {
                        descAdapter = new StyleDesc("", "", 0, TriState.B3_FALSE, TriState.B3_FALSE, TriState.B3_FALSE, TriState.B3_FALSE, 0, 0, 0, 0, 0, 0, 0, (byte) 1, 0, TriState.B3_FALSE);
                    }
                    if (descAdapter == null) {
                        return;
                    }
                    entry = descAdapter.resolve(this.currentPage, null);
                }
                setLineMetrics(entry);
            }
        }
    }

    /**
     * Ignores null. A different metrics object marks the cached page offset stale. The font is set
     * on the canvas on every call, even when the object is the same.
     */
    public final void setLineMetrics(LineMetrics text) {
        if (text == null) {
            return;
        }
        if (this.currentPage != text) {
            this.currentPage = text;
            this.lastPageOffset = -1;
        }
        PageCanvas painter = this.painter;
        String family = text.getFontName();
        // Builds the page style once from the display DPI (160 without a library) and the size of
        // the active base style, chosen as in applyElement (0 for index 10 or more). The size
        // metric index is the minimum, and 1.5 times it, rounded down, is the base; for example,
        // index 12 gives 18.
        if (this.pageStyle == null) {
            StyleCatalog environment = StyleCatalog.getInstance();
            StyleSet styleSet = environment.getDefaults();
            ZLibrary library = ZLibrary.Instance();
            int dpi = library != null ? library.getDisplayDPI() : 160;
            int descriptorLevel = environment.primary.getIndex();
            if (TextRenderEngine.getInstance().generation == 0) {
                descriptorLevel = environment.secondary.getIndex();
            }
            int sourceSize = descriptorLevel < 10 ? StyleTable.sizeAt(environment.baseStyle[descriptorLevel]) : 0;
            int sourceMin = styleSet.sizeMetric.getIndex();
            int sourceBase = (styleSet.sizeMetric.getIndex() * 15) / 10;
            this.pageStyle = new PageStyle(dpi, sourceSize, sourceMin, sourceBase, 100, 100);
        }
        painter.setFont(family, text.resolve(this.pageStyle), text.getSpaceBefore(), text.getSpaceAfter(), text.getIndent(), text.getAlign());
    }

    /**
     * Words are measured from offset. A paragraph end takes the paragraph indent of the current
     * metrics, or 0 if there are none; other elements have no width.
     */
    public final int measureElement(TextElement element, int offset) {
        int i = 0;
        if (element == null) {
            return 0;
        }
        if (element instanceof TextWord) {
            return measureWord((TextWord) element, offset);
        }
        if (element == TextElement.paragraphEnd) {
            if (this.currentPage != null) {
                i = this.currentPage.getParagraphIndent();
            }
            return i;
        }
        return 0;
    }

    /**
     * True for the two element kinds that applyElement changes styles on.
     */
    public boolean isStartOrControl(TextElement element) {
        return element == TextElement.paragraphStart || (element != null && (element instanceof ControlElement));
    }

    /**
     * Swaps the canvas used by all measuring and drawing. It does not reapply the current font or
     * clear the cached page offset.
     */
    public final void setPainter(PageCanvas painter) {
        ReaderLog.log("setContext");
        this.painter = painter;
    }

    public abstract boolean onFlick(int x, int y, boolean horizontal);

    public abstract boolean onTapAndFlick(int x, int y);

    public abstract boolean onDoubleTap(int x, int y);

    public abstract boolean onPress(int x, int y);

    public abstract boolean onLongPress(int x, int y);

    public abstract boolean turnPage(TurnDirection direction);

    public abstract int getTurnTarget(TurnDirection direction);

    public abstract PageCursor getTurnCursor(PageCanvas canvas, TurnDirection direction);

    public abstract ZLFile getBookFile();

    public final void initDefaults() {
        setLineMetrics(StyleCatalog.getInstance().getDefaults());
    }

    /** Tells the host of each hypertext word laid out on the page, so that its ad loads before a tap. */
    public void preloadLinks(TextPage page) {
        final ReaderHost host = ReaderManager.getInstance(AppContext.getAppContext()).host;
        if (host == null) {
            return;
        }
        final java.util.List<String> words = new java.util.ArrayList<>();
        // The group list's lock is held while reading it; only the link arguments are carried out
        // of the lock.
        synchronized (page.paragraphs.elementGroups) {
            for (PositionIndex group : page.paragraphs.elementGroups) {
                if (LINK_FILTER.accept(group)) {
                    // The argument of the first paragraph's control is the key handed to the host.
                    words.add(group.getPages()[0].info.control.argument);
                }
            }
        }
        // the scrolling list draws its pages on its loader thread; the host's ad loader is the main thread's
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String word : words) {
                    host.putValue("NOTIFY_PRELOAD_HYPERTEXT_WORD_AD", word);
                }
            }
        });
    }

    /** A tap at (x, y) of the text area on a hypertext word of the page opens its ad; false when no such word is there. */
    public boolean openLinkAt(TextPage page, int x, int y) {
        ReaderHost host = ReaderManager.getInstance(AppContext.getAppContext()).host;
        // A null page gives no link, so the method returns false.
        PositionIndex link = page != null ? page.paragraphs.findNearestGroup(x, y, 0, LINK_FILTER) : null;
        if (host == null || link == null) {
            return false;
        }
        host.putValue("NOTIFY_SHOW_HYPERTEXT_WORD_AD", link.getPages()[0].info.control.argument);
        return true;
    }

    /** Accepts the areas of hypertext words (links with an argument, their ad key). */
    public static final ElementFilter LINK_FILTER = new ElementFilter() {
        @Override
        public boolean accept(PositionIndex positionIndex) {
            // Only control areas pass; every other range type is rejected.
            return positionIndex.range instanceof ControlArea;
        }
    };
}
