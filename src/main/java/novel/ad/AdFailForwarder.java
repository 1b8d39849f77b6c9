/*
 * Relays an ad-load failure to the wrapped task callback's onFail; AdDialogHandler uses it for the
 * rewarded load.
 */
package novel.ad;

import net.TaskCallback;

public class AdFailForwarder implements RetryCallback {

    public final TaskCallback delegate;

    public AdFailForwarder(AdDialogHandler adDialogHandler, TaskCallback taskCallback) {
        this.delegate = taskCallback;
    }

    @Override
    public final void onFail() {
        delegate.onFail();
    }
}
