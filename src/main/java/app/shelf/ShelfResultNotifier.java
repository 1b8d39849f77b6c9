/*
 * DbTaskCallback that, on completion, passes InstanceFactory.create(1) to its listener. A null
 * listener turns completion into a no-op.
 */
package app.shelf;

import app.dbtask.DbTaskCallback;
import app.dbtask.InstanceFactory;
import welberix.ResultListener;

public class ShelfResultNotifier implements DbTaskCallback {
    public final ResultListener listener;

    public ShelfResultNotifier(NovelWelbeRixManager manager, ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onResult(InstanceFactory.create(1));
        }
    }
}
