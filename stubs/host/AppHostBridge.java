// Stand-in for the embedding host program's side of a reader session: the host hands this bridge in at start
// (here the application does), with the device id it gives the module ("cuid", one random id kept in the host's
// preferences) and the night mode the module asks it to follow.
package host;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AppHostBridge implements HostBridge {
    public final Context context;
    public boolean nightMode;

    public AppHostBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public JSONObject getDeviceParams() {
        SharedPreferences prefs = context.getSharedPreferences("host_device", Context.MODE_PRIVATE);
        String cuid = prefs.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("cuid", cuid).apply();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("cuid", cuid);
        } catch (JSONException e) {
            return null;
        }
        return params;
    }

    @Override
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
