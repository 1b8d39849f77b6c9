// Stand-in for the SJM ad SDK's network configurator base: one network's settings from the app config.
package adbase;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseConfigurator {
    private final Context context;
    public JSONObject settings;
    public JSONObject container;

    public BaseConfigurator(Context context, JSONObject settings) {
        this.context = context;
        this.settings = settings;
        this.container = settings;
    }

    public Context getContext() {
        return context;
    }

    public abstract boolean init();
}
