package task;

/**
 * Told when a reader load task ends: what is the result code (0 success, 1 failure, 3 cancelled,
 * 4 network error), args what the task adds (e.g. the chapter index).
 */
public interface TaskListener {
    void onTaskFinished(int what, Object... args);
}
