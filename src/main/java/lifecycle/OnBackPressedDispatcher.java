package lifecycle;

import android.annotation.SuppressLint;

import java.util.ArrayDeque;
import java.util.Iterator;

import fragment.FragmentStack;
import fragment.MergeRange;

import arch.Lifecycle;
import arch.LifecycleOwner;
import arch.LifecycleRegistry;
import arch.LifecycleState;

/**
 * Dispatcher for relaying {@link android.app.Activity#onBackPressed()} to any
 * interested {@link MergeRange} instances. This dispatcher also allows for
 * interacting with the callbacks it contains.
 */
public final class OnBackPressedDispatcher {

    public final ArrayDeque<MergeRange> onBackPressedCallbacks =
            new ArrayDeque<>();
    public final Runnable fallbackAction;

    /**
     * Create a new OnBackPressedDispatcher with a fallback Runnable that will
     * be triggered if {@link #onBackPressed()} is called when there are no
     * enabled callbacks.
     *
     * @param fallbackOnBackPressed Runnable to call when all callbacks are disabled, can be null
     */
    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        fallbackAction = fallbackOnBackPressed;
    }

    /**
     * Add a new {@link MergeRange} tied to the owner's lifecycle. Nothing is added if the
     * owner is already destroyed.
     *
     * @param owner The lifecycle owner this callback should be tied to
     * @param onBackPressedCallback The callback to add
     */
    @SuppressLint("LambdaLast")
    public void addCallback(LifecycleOwner owner,
                            MergeRange onBackPressedCallback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).state == LifecycleState.DESTROYED) {
            // Already destroyed, nothing to do
            return;
        }
        // Add the new callback lifecycle binding
        onBackPressedCallback.cancellables.add(
                new LifecycleCancellable(this, lifecycle, onBackPressedCallback));
    }

    /**
     * Passes the back press to the most recently added enabled {@link MergeRange}, or runs
     * the fallback action if no callback is enabled.
     */
    public void onBackPressed() {
        // Walks newest first, so the most recently started callback wins; only the first enabled
        // one handles the press.
        Iterator<MergeRange> iterator =
                onBackPressedCallbacks.descendingIterator();
        while (iterator.hasNext()) {
            MergeRange callback = iterator.next();
            if (callback.enabled) {
                FragmentStack manager = callback.manager;
                // Pending fragment actions are run first so the back stack is current before
                // deciding.
                manager.execPendingActions(true);
                // Pops the manager's own stack if its back callback is enabled; otherwise it
                // passes the press to that manager's dispatcher.
                if (manager.backPressedCallback.enabled) {
                    manager.popBackStackImmediate();
                } else {
                    manager.backPressedDispatcher.onBackPressed();
                }
                return;
            }
        }
        // With no enabled callback and a null fallback, the press does nothing.
        if (fallbackAction != null) {
            fallbackAction.run();
        }
    }


}
