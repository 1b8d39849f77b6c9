/*
 * Completion callback that does nothing, for tasks needing no follow-up.
 */
package app.shelf;

public class NoopCallback implements Callback2 {
    public NoopCallback(DbManager helper) {
    }

    @Override
    public void onComplete() {
    }
}
