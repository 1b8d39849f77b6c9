package app.reader.ad;

/**
 * Holds the one repository of pirated-book catalogs, chapters and the book the reader has open.
 */
public final class ReaderDataHolder {
    public static final ReaderDataRepository repository = new ReaderDataRepository();

    private ReaderDataHolder() {
    }
}
