package novel.ad;

/**
 * The title and source the reader was opened with, kept by VelroRaRepository and passed to each
 * ad page's PageMeta.
 */
public class ReaderLoadParams {
    public final String title;
    public final String source;

    public ReaderLoadParams(String title, String source) {
        this.title = title;
        this.source = source;
    }
}
