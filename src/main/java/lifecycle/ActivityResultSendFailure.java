/*
 * Runnable that reports a failed intent-sender launch back through the host's result registry.
 * When run, it dispatches a result for the stored request code with result code 0. The intent's
 * action marks an intent-sender request, and its extra carries the caught exception, so the
 * requester's result handler sees the failure.
 */
package lifecycle;

import android.content.Intent;
import android.content.IntentSender;

import host.component.activity.BaseComponentActivity;

public class ActivityResultSendFailure
        implements Runnable {
    public final BaseComponentActivity.HostRegistry host;
    public final int requestCode;
    public final IntentSender.SendIntentException exception;

    public ActivityResultSendFailure(BaseComponentActivity.HostRegistry host, int requestCode,
                                     IntentSender.SendIntentException exception) {
        this.host = host;
        this.requestCode = requestCode;
        this.exception = exception;
    }

    @Override
    public void run() {
        host.dispatchResult(requestCode, 0,
                new Intent().setAction("androidx.novel.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.novel.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
    }
}
