package threads;

/**
 * Task with a name for the thread that runs it.
 */
public class NamedTaskParams {
    /**
     * This field will be set as the thread name of executor.
     */
    public String name;

    /**
     * The runnable task.
     */
    public Runnable runnable;
}
