package novel.ad;

/**
 * What an ad page of the reader is about: the book (gid), the page key, the ad's source id, and
 * the title and source the reader was opened with (empty without load params).
 */
public class PageMeta {
    public final String gid;
    public final String pageKey;
    public final boolean inReader;
    public final String sourceId;
    public final String title;
    public final String source;

    public PageMeta(String gid, String pageKey, Boolean inReader, String sourceId, ReaderLoadParams params) {
        this.gid = gid;
        this.pageKey = pageKey;
        this.inReader = inReader != null && inReader;
        this.sourceId = sourceId;
        this.title = params != null ? params.title : "";
        this.source = params != null ? params.source : "";
    }
}
