// Stand-in for the e-book engine's text fragment on a page (from the reader AAR): the text source
// and the offset a page's piece of text starts at.
package io;

public class PageFragment {
    /** Gives the text from an offset on. */
    public interface Source {
        String getText(int offset);
    }

    public final Source source;
    public final int offset;

    public PageFragment(Source source, int offset) {
        this.source = source;
        this.offset = offset;
    }
}
