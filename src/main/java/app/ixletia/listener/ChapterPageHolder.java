/*
 * Pairs a batch-load callback with one page from its result, so later work such as
 * PageShowRunnable can reach both the reader view and that page.
 */
package app.ixletia.listener;

public class ChapterPageHolder {
    public final ChapterLoadBatchCallback outer;
    public final io.TextPage page;

    public ChapterPageHolder(ChapterLoadBatchCallback outer, io.TextPage page) {
        this.outer = outer;
        this.page = page;
    }
}
