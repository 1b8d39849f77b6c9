/*
 * Locates a page by chapter, page, offset, index and a start-to-end range.
 */
package app.novel.model;

public class PageId
{
    public int chapter;
    public int page;
    public int offset;
    public int index;
    public int start;
    public int end;

    /**
     * Built from page and offset alone; for example, page 3 with offset 120 gives "3_120". Chapter
     * is not part of the key.
     */
    public String key() {
        return page+"_"+offset;
    }
}
