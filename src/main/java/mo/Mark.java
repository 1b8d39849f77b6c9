package mo;

/**
 * A marked run of text (a search hit or highlight): its paragraph, the start offset in it and the
 * length. Marks sort by paragraph, then start, then length.
 */
public class Mark implements Comparable<Mark> {
    public final int paragraphIndex;
    public final int start;
    public final int length;

    public Mark(int paragraphIndex, int start, int length) {
        this.paragraphIndex = paragraphIndex;
        this.start = start;
        this.length = length;
    }

    @Override
    public int compareTo(Mark other) {
        if (paragraphIndex != other.paragraphIndex) {
            return paragraphIndex < other.paragraphIndex ? -1 : 1;
        }
        if (start != other.start) {
            return start < other.start ? -1 : 1;
        }
        return length == other.length ? 0 : (length < other.length ? -1 : 1);
    }
}
