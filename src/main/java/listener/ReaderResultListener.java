package listener;

/**
 * Receives the result of a reader task: its id, a result code (0 success) and the task's values.
 */
public interface ReaderResultListener {
    void onResult(long taskId, int code, Object... params);
}
