/*
 * Holds one AdEngine built from the context, slot id and data listener, and forwards options and
 * destruction to it.
 */
package ad.sdk;

import android.content.Context;

import engine.AdEngine;
import listener.AdDataListener;
import model.AdData;

public class AdEngineHandle {

    public AdEngine engine;

    public AdEngineHandle(final Context context, final String slotId, final AdDataListener<AdData> listener) {
        engine = new AdEngine(context, slotId, listener);
    }

    public void setOption(String key, Object value){
        // Guarded because the public field can be reassigned, including to null.
        if(engine != null) engine.setParameter(key, value);
    }

    public void destroy() {
        if (engine != null) engine.destroy();
    }
}
