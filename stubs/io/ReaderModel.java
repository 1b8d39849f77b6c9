// Stand-in for the e-book engine's reading state (from the reader AAR): the open book's model and
// the cursor (chapter, offset and position) the reader stands at.
package io;

import model.BookModel;

public class ReaderModel {
    public BookModel bookModel;
    public final ReaderPageState cursor = new ReaderPageState();

    public String getTextPosition() {
        return cursor.offset;
    }

    public int getCurrentChapter() {
        return cursor.chapterIndex;
    }

    /** Moves the cursor to the position a scroll reached; null leaves it where it is. */
    public void onPageScrolled(ReadPosition position) {
        if (position != null) {
            cursor.position = position;
        }
    }
}
