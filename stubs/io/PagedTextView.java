// Stand-in for the e-book engine's paginated text view (from the reader AAR): the book text view a
// reader controller lays its pages out in. It keeps the page area's size, answers touch events with
// "not handled" unless a subclass handles them, and formats reading progress.
package io;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.reader.control.PageFooterPainter;
import base.ReaderBase;
import model.PageCursor;
import style.PaintColor;

public abstract class PagedTextView extends BookReaderView {
    public final ReaderBase reader;
    public int areaWidth;
    public int areaHeight;

    public PagedTextView(ReaderBase reader) {
        this.reader = reader;
    }

    /** Sets the size of the area pages are laid out in. */
    public void setAreaSize(int width, int height) {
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

    public abstract int getTextWidth();

    public abstract int getLeftMargin();

    public abstract int getTopMargin();

    public abstract int getRightMargin();

    public abstract int getBottomMargin();

    /** The wallpaper image file, null for a plain background. */
    public abstract ZLFile getBookFile();

    public abstract PaintColor getFooterStyle();

    public abstract PaintColor getPageBody(TextRegion region);

    public abstract boolean isTurnable();

    public abstract PageFooterPainter getFooterPainter();

    /** The reading progress at the cursor as text, e.g. "45.7%"; "" before a book is bound. */
    public String getProgressText(PageCursor cursor) {
        if (bookModel == null || cursor == null) {
            return "";
        }
        float progress = bookModel.calcProgress(cursor.chapterIndex, cursor.position);
        return String.format(java.util.Locale.US, "%.1f%%", progress * 100);
    }

    /** Clears the page's lines before it is laid out again. */
    public void preparePage(io.PageInfo page) {
        page.lines = new java.util.ArrayList<>();
    }

    /** Lays out one paragraph per page: the page ends where the paragraph after start begins. */
    public void layoutPage(io.PageInfo page, io.ParagraphPosition start, io.ParagraphPosition end) {
        if (end != start) {
            end.copyFrom(start);
        }
        end.paragraphIndex = start.paragraphIndex + 1;
        end.elementIndex = 0;
        end.charIndex = 0;
    }
}
