package history;

/**
 * Reading-flow history of the current account; the callback makes one before it reads the
 * stored durations of the book.
 */
public class ReadFlowHistory {
    public final long createTime;

    public ReadFlowHistory() {
        createTime = System.currentTimeMillis();
    }
}
