package lifecycle;

/**
 * A part of a host activity that follows the activity's lifecycle; the browser activity tells it
 * when the host stops.
 */
public interface LifecycleComponent {
    void onHostPause();

    void onHostBack();

    void onHostDestroy();

    void onRestoreState(android.os.Bundle savedInstanceState);
}
