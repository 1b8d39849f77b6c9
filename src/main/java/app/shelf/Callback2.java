/*
 * Completion hook that TaskRunner calls only after a task reports success.
 */
package app.shelf;

public interface Callback2 {
    void onComplete();
}
