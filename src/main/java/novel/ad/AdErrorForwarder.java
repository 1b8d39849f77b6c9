/*
 * Relays a failed ad load to the wrapped task callback's onFail, with no stats or retry of its
 * own.
 */
package novel.ad;

import net.TaskCallback;

public class AdErrorForwarder implements RetryCallback {

    public final TaskCallback delegate;

    public AdErrorForwarder(AdDialogHandler adDialogHandler, TaskCallback taskCallback) {
        this.delegate = taskCallback;
    }

    @Override
    public final void onFail() {
        delegate.onFail();
    }
}
