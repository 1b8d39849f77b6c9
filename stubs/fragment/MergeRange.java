// Stand-in for the maker's renamed androidx fragment back-press callback: whether it is enabled, the
// fragment stack it pops, and the registrations that can cancel it.
package fragment;

import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.Cancellable;

public class MergeRange {
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public final FragmentStack manager;
    public boolean enabled;

    public MergeRange(FragmentStack manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    public void addCancellable(Cancellable cancellable) {
        cancellables.add(cancellable);
    }

    public void removeCancellable(Cancellable cancellable) {
        cancellables.remove(cancellable);
    }
}
