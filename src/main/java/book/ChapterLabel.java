package book;

/**
 * Where a chapter the reader asks for comes from: its content source id and cid, its offline
 * package id, word and catalog file, and the key its content is cached under.
 */
public class ChapterLabel {
    public String sourceId;
    public String cid;
    public String offlineId;
    public String offlineWord;
    public String cacheKey;
    /** Name of the offline catalog file the chapter is listed in. */
    public String offlineCatalog;
}
