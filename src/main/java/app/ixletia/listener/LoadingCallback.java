/*
 * Holds the ShowLoadingRunnable that passes it to the loading overlay's show call.
 */
package app.ixletia.listener;

public class LoadingCallback{
    public final ShowLoadingRunnable task;

    public LoadingCallback(ShowLoadingRunnable task) {
        this.task = task;
    }
}
