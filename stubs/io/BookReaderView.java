// Stand-in for the e-book engine's book text view (from the reader AAR): the open book's model, the
// chapter and position the page stands at, and turning to other positions. Drawing is not part of it.
package io;

import co.TurnDirection;
import model.BookModel;

public abstract class BookReaderView extends BaseTextView {
    /** The first and last positions shown on the page. */
    public static class Boundary {
        public final ReadPosition start;
        public final ReadPosition end;

        public Boundary(ReadPosition start, ReadPosition end) {
            this.start = start;
            this.end = end;
        }
    }

    public BookModel bookModel;
    public final ReaderPageState state = new ReaderPageState();
    public ReadPosition firstPosition;
    public ReadPosition lastPosition;

    public BookReaderView(base.ReaderBase reader) {
        super(reader);
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    /** Forgets the page shown. */
    public void reset() {
        state.fragments.clear();
        state.position = null;
        firstPosition = null;
        lastPosition = null;
    }

    public void clearCache() {
        state.fragments.clear();
    }

    /** Whether a book is bound and its chapter list is loaded. */
    public boolean isReady() {
        return bookModel != null && bookModel.chapterList != null;
    }

    public Boundary getBoundaryPositions() {
        return new Boundary(firstPosition, lastPosition);
    }

    public ReadPosition getFirstPosition() {
        return firstPosition;
    }

    public ReadPosition getLastPosition() {
        return lastPosition;
    }

    public String getChapterOffset() {
        return state.offset;
    }

    public void updatePosition(int chapterIndex, String offset) {
        state.chapterIndex = chapterIndex;
        state.offset = offset != null ? offset : "";
    }

    /** Moves to the position and draws it. */
    public void jumpToPosition(int chapterIndex, String offset) {
        reset();
        updatePosition(chapterIndex, offset);
    }

    /** Moves to the position without drawing. */
    public void setPositionSilently(int chapterIndex, String offset) {
        updatePosition(chapterIndex, offset);
    }

    /** Turns to the next or previous chapter; false at either end of the book. */
    public boolean turnPage(TurnDirection direction) {
        int target = getIndex(direction);
        if (target == state.chapterIndex || target < 0) {
            return false;
        }
        jumpToPosition(target, "");
        return true;
    }

    @Override
    public int getIndex(TurnDirection direction) {
        int count = bookModel != null && bookModel.chapterList != null ? bookModel.chapterList.items.size() : 0;
        int index = state.chapterIndex;
        switch (direction) {
            case previous:
            case more_previous:
                return index > 0 ? index - 1 : index;
            case next:
            case more_next:
                return index + 1 < count ? index + 1 : index;
            default:
                return index;
        }
    }
}
