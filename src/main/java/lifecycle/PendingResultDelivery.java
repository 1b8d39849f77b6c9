package lifecycle;

import host.component.activity.BaseComponentActivity;

import registry.CallbackEntry;
import registry.ResultListener;
import registry.ResultRegistry;

import result.PendingResult;

/**
 * Delivers a result to the callback registered for its request code, or keeps it
 * until a callback is registered.
 */
public class PendingResultDelivery implements Runnable {
    public final PendingResult result;
    public final int requestCode;
    public final BaseComponentActivity.HostRegistry registry;

    public PendingResultDelivery(BaseComponentActivity.HostRegistry registry, int requestCode,
                                 PendingResult result) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public void run() {
        ResultRegistry registry = this.registry;
        int requestCode = this.requestCode;
        Object value = result.value;
        String key = registry.requestCodeToKey.get(requestCode);
        // An unknown request code is dropped silently; nothing is stored for it.
        if (key != null) {
            registry.launchedKeys.remove(key);
            CallbackEntry entry = registry.keyToCallback.get(key);
            if (entry != null) {
                ResultListener callback = entry.callback;
                if (callback != null) {
                    callback.onActivityResult(value);
                    return;
                }
            }
            // No callback yet: keep the result until one is registered
            registry.pendingResults.remove(key);
            registry.parsedPendingResults.put(key, value);
        }
    }
}
