// Stand-in for the maker's renamed androidx FragmentManager: a back stack of entries, its pending
// actions, and the back-press callback and dispatcher it owns.
package fragment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import lifecycle.OnBackPressedDispatcher;

public class FragmentStack {
    private final ArrayDeque<Object> backStack = new ArrayDeque<>();
    private final List<Runnable> pendingActions = new ArrayList<>();
    public final MergeRange backPressedCallback = new MergeRange(this, false);
    public OnBackPressedDispatcher backPressedDispatcher;

    public FragmentStack(OnBackPressedDispatcher dispatcher) {
        this.backPressedDispatcher = dispatcher;
    }

    public void enqueue(Runnable action) {
        pendingActions.add(action);
    }

    public void push(Object entry) {
        backStack.push(entry);
        backPressedCallback.enabled = true;
    }

    public boolean execPendingActions(boolean allowStateLoss) {
        if (pendingActions.isEmpty()) {
            return false;
        }
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
        return true;
    }

    public boolean popBackStackImmediate() {
        execPendingActions(true);
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.pop();
        backPressedCallback.enabled = !backStack.isEmpty();
        return true;
    }
}
