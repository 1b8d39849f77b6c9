package novel.ad;

/**
 * Result of the retried purchase: goes to the original caller, without opening the pay page
 * again.
 */
public class CallbackForwarder implements ResultCallback2 {
    public final CallbackHolder pending;

    public CallbackForwarder(CallbackHolder pending) {
        this.pending = pending;
    }

    @Override
    public void onSuccess() {
        ResultCallback2 result = pending.wrapper.result;
        if (result != null) {
            result.onSuccess();
        }
    }

    @Override
    public void onError(int code) {
        ResultCallback2 result = pending.wrapper.result;
        if (result != null) {
            result.onError(code);
        }
    }
}
