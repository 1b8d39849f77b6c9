// Stand-in for the host's plugin framework (not served). No plugin is installed here, so a load
// request is only kept; nothing is loaded and the listeners are not called back.
package plugin;

import java.util.ArrayList;
import java.util.List;

public enum PluginManager {
    INSTANCE;

    public final List<PluginLoadListener> pending = new ArrayList<>();

    public synchronized void load(PluginLoadListener listener) {
        if (listener != null) {
            pending.add(listener);
        }
    }
}
