/*
 * Binds a back-press callback to a lifecycle: while the lifecycle is started, the callback sits in
 * the dispatcher's deque, and on stop it is taken out. The constructor registers this object as an
 * observer. Each start creates a fresh OnBackPressedCancellable that undoes that start's
 * registration. Destroy or an explicit cancel detaches the observer and undoes the current
 * registration.
 */
package lifecycle;

import fragment.MergeRange;

import arch.Lifecycle;
import arch.LifecycleEvent;
import arch.LifecycleEventObserver;
import arch.LifecycleOwner;

public class LifecycleCancellable implements LifecycleEventObserver, Cancellable {
    public final Lifecycle lifecycle;

    public final MergeRange onBackPressedCallback;

    public Cancellable currentCancellable;
    public final OnBackPressedDispatcher dispatcher;

    public LifecycleCancellable(
            OnBackPressedDispatcher dispatcher,
            Lifecycle lifecycle,
            MergeRange onBackPressedCallback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.onBackPressedCallback = onBackPressedCallback;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source,
                              LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            // The callback is added at the tail. The dispatcher walks the deque from the tail, so
            // the most recently started callback is asked first.
            dispatcher.onBackPressedCallbacks.add(onBackPressedCallback);
            OnBackPressedCancellable cancellable =
                    new OnBackPressedCancellable(dispatcher, onBackPressedCallback);
            onBackPressedCallback.addCancellable(cancellable);
            currentCancellable = cancellable;
        } else if (event == LifecycleEvent.ON_STOP) {
            // The reference is kept after a stop, so a later destroy or cancel calls cancel on it
            // again. That repeat only attempts removals of elements that were already taken out.
            if (currentCancellable != null) {
                currentCancellable.cancel();
            }
        } else if (event == LifecycleEvent.ON_DESTROY) {
            lifecycle.removeObserver(this);
            onBackPressedCallback.removeCancellable(this);
            if (currentCancellable != null) {
                currentCancellable.cancel();
                currentCancellable = null;
            }
        }
    }

    @Override
    public void cancel() {
        lifecycle.removeObserver(this);
        onBackPressedCallback.cancellables.remove(this);
        if (currentCancellable != null) {
            currentCancellable.cancel();
            currentCancellable = null;
        }
    }
}
