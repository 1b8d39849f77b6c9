package readtask;

/**
 * A reading-time task handed to the reader and given back to be destroyed.
 */
public abstract class ReadTask {
    public abstract void destroy();
}
