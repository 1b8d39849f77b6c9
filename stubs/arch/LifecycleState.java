// Stand-in for the maker's renamed androidx Lifecycle.State.
package arch;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
