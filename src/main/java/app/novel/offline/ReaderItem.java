package app.novel.offline;

/**
 * One chapter-sized piece of a local text book: its key ("bookId_index"), its position in the
 * file and its title.
 */
public class ReaderItem {
    public String id;
    public int index;
    public String cid;
    public String name;
    public String title;
    public String text;
    public int offset;
    public int endOffset;
    public int length;
    public int contentOffsetStart;
    public int contentOffsetEnd;

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    @Override
    public String toString() {
        return "ReaderItem{id=" + id + ", index=" + index + ", title=" + title
                + ", offset=" + offset + ", endOffset=" + endOffset + ", length=" + length + "}";
    }
}
