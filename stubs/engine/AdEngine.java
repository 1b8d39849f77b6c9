// Stand-in for the iFlytek ad SDK's AdEngine: keeps the slot, its parameters and the listener.
package engine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import listener.AdDataListener;

public class AdEngine {
    private final Context context;
    private final String slotId;
    private AdDataListener<?> listener;
    private final Map<String, Object> parameters = new HashMap<>();

    public AdEngine(Context context, String slotId, AdDataListener<?> listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void destroy() {
        listener = null;
        parameters.clear();
    }
}
