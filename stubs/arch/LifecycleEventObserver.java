// Stand-in for the maker's renamed androidx LifecycleEventObserver.
package arch;

public interface LifecycleEventObserver {
    void onStateChanged(LifecycleOwner source, LifecycleEvent event);
}
