package hostui;

import android.os.Bundle;

/**
 * The steps of its host activity that a delegate taking over the activity's work is told about.
 */
public interface HostUiCallback {
    void onHostCreate();

    void onHostBack();

    void onHostPause();

    void onHostDestroy();

    void onRestoreState(Bundle savedInstanceState);
}
