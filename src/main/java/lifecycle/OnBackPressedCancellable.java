/*
 * Undoes one registration: cancel removes one occurrence of the callback from the dispatcher's
 * deque and drops this object from the callback's own cancellable collection.
 */
package lifecycle;

import fragment.MergeRange;

public class OnBackPressedCancellable implements Cancellable {
    public final MergeRange callback;

    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, MergeRange callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        dispatcher.onBackPressedCallbacks.remove(callback);
        callback.cancellables.remove(this);
    }
}
