/*
 * One page of laid-out text. It holds start and end cursors, the page's lines, chapter
 * bookkeeping, a PageState and a ParagraphStore of its paragraphs. The seek methods move a
 * caller's cursor to the line reached after counting a given number of bookmarked lines, backward
 * or forward. isBefore orders pages by chapter index and then by end cursor.
 */
package io;

import java.util.ArrayList;
import java.util.List;

import model.BookModel;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;

public final class TextPage {
    public final TextCursor2 startCursor;
    public final TextCursor2 endCursor;

    public int elementCount;


    public final ArrayList<TextLine> lines;

    public int lineIndex;

    public int firstChapter;
    public int lastChapter;

    public int chapterIndex;
    public String pageKey;

    public boolean hasChapterStart;
    public boolean hasChapterEnd;


    public String label;
    public PageState state;

    public boolean isEmpty;
    public final ParagraphStore paragraphs;


    public boolean isPending;

    public int paragraphCount;
    /** Where the page starts in the book, and whether it is laid out. */
    public model.PageCursor pageInfo;
    public PaintState paintState = PaintState.Empty;
    /**
     * Starts the page with no chapter (-1), the Empty state, an empty ParagraphStore and room for
     * five links.
     */
    public List<HyperLinkTextManager.a_2> links;
    {
        startCursor = new TextCursor2();
        endCursor = new TextCursor2();
        lines = new ArrayList<TextLine>();
        lineIndex = 0;
        chapterIndex = -1;
        pageKey = BookModel.emptyValue(0,0,0);
        state = PageState.Empty;
        paragraphs = new ParagraphStore();
        isPending = false;
        paragraphCount = 0;
        links = new ArrayList<HyperLinkTextManager.a_2>(5);
    }


    public void seekBackward(final TextCursor2 moving, int bookmarksToSkip) {
        if (this.lines.isEmpty() || bookmarksToSkip == 0) {
            moving.clear();
            return;
        }
        final ArrayList<TextLine> l = this.lines;
        final int n = l.size();
        TextLine line = null;
        for (int i = n - 1; i >= 0; --i) {
            line = l.get(i);
            if (line.isBookmarked) {
                bookmarksToSkip--;
                if (bookmarksToSkip == 0) {
                    break;
                }
            }
        }
        // The chosen line's startIndex becomes the element index and its endIndex becomes the
        // character offset.
        moving.setParagraphCursor(line.cursor);
        moving.moveTo(line.startIndex, line.endIndex);
    }


    /**
     * True for a page with no lines.
     */
    public boolean hasNoBookmarks() {
        for (final TextLine line : this.lines) {
            if (line.isBookmarked) {
                return false;
            }
        }
        return true;
    }


    /**
     * A lower chapter index is before and a higher one is not. Within one chapter, this page is
     * before unless its end cursor is at or after the other page's end cursor. A null page gives
     * false.
     */
    public boolean isBefore(final TextPage otherPage) {
        if(otherPage == null)
            return false;
        int result;
        if(chapterIndex < otherPage.chapterIndex)
            result = 1;
        else
        if(chapterIndex > otherPage.chapterIndex)
            result = 0;
        else
            result = !endCursor.isAtOrAfter(otherPage.endCursor) ? 1 : 0;
        return result != 0;

    }


    /**
     * The mirror of seekBackward, counting from the first line. If the bookmarks run out, it ends
     * on the last line.
     */
    public void seekForward(final TextCursor2 moving, int bookmarksToSkip) {
        if (this.lines.isEmpty() || bookmarksToSkip == 0) {
            moving.clear();
            return;
        }
        TextLine line = null;
        for (final TextLine aLines : lines) {
            line = aLines;
            if (line.isBookmarked) {
                bookmarksToSkip--;
                if (bookmarksToSkip == 0) {
                    break;
                }
            }
        }
        moving.setParagraphCursor(line.cursor);
        // Positions the cursor by the line's scanStart as element and scanEnd as character offset.
        moving.moveTo(line.scanStart, line.scanEnd);
    }

    public boolean isAtEnd() {
        if(endCursor == null)
            return false;
        else
            return endCursor.isEndOfText();
    }

    /**
     * Resets the cursors, lines, lineIndex and pending flag. The state, chapter fields, paragraph
     * store and links keep their values.
     */
    public void clear() {
        startCursor.clear();
        endCursor.clear();
        lines.clear();
        lineIndex = 0;
        isPending = false;
    }
}
