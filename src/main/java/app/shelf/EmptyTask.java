/*
 * No-op Callback2 for callers that need a completion callback with no follow-up.
 */
package app.shelf;

public class EmptyTask implements Callback2 {
    // empty task,ignore

    public EmptyTask(DbManager host) {
    }

    @Override
    public void onComplete() {

    }
}
