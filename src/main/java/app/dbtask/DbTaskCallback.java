package app.dbtask;

/**
 * Called after a DbAccessor write has committed.
 */
public interface DbTaskCallback {
    void onComplete();
}
