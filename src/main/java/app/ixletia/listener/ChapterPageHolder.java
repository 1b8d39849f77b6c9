package app.ixletia.listener;

/**
 * Pairs a batch callback with one page item for the adapter's insert step.
 */
public class ChapterPageHolder {
    public final ChapterLoadBatchCallback outer;
    public final io.PageItem page;

    public ChapterPageHolder(ChapterLoadBatchCallback outer, io.PageItem page) {
        this.outer = outer;
        this.page = page;
    }
}
