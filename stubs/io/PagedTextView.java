// Stand-in for the e-book engine's paginated text view (from the reader AAR): the book text view a
// reader controller lays its pages out in. Pagination and drawing are not part of it.
package io;

import base.ReaderBase;

public abstract class PagedTextView extends BookReaderView {
    public final ReaderBase reader;

    public PagedTextView(ReaderBase reader) {
        this.reader = reader;
    }
}
