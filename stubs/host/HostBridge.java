// Stand-in for the embedding host's bridge (the Flutter/host app side of a reader session).
package host;

import org.json.JSONObject;

public interface HostBridge {

    /**
     * The host's device parameters (for example "cuid"), or null when it has none.
     */
    JSONObject getDeviceParams();

    void setNightMode(boolean nightMode);
}
