/*
 * DbTaskCallback that, on completion, delivers InstanceFactory.create(1) to the listener. When the
 * listener is null, nothing happens.
 */
package app.shelf;

import app.dbtask.DbTaskCallback;
import app.dbtask.InstanceFactory;
import welberix.ResultListener;

public class SyncResultNotifier implements DbTaskCallback {
    public final ResultListener listener;

    public SyncResultNotifier(NovelWelbeRixManager manager, ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onResult(InstanceFactory.create(1));
        }
    }
}
