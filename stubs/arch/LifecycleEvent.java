// Stand-in for the maker's renamed androidx Lifecycle.Event.
package arch;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
