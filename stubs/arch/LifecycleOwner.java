// Stand-in for the maker's renamed androidx LifecycleOwner.
package arch;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
