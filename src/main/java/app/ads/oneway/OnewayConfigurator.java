/*
 * Configures the Oneway ad SDK from a JSON container: init reads the "appId" string and passes it
 * with the context to OnewaySdk.configure, and returns true only when that call completes without
 * throwing.
 */
package app.ads.oneway;

import android.content.Context;
import android.util.Log;

import adbase.BaseConfigurator;

import mobi.oneway.export.Ad.OnewaySdk;

import org.json.JSONObject;

public class OnewayConfigurator extends BaseConfigurator {
    public static final String NAME = "e";

    public OnewayConfigurator(Context context, JSONObject container) {
        super(context, container);
    }

    @Override
    public boolean init() {
        if (container == null || getContext() == null) {
            return false;
        }

        try {
            // getString throws when the key is missing, and the catch below then turns that into a
            // false result.
            String objAppId = container.getString("appId");
            if (objAppId != null) {
                Log.d("test", "init.oneway.objAppId=" + objAppId);
                OnewaySdk.configure(getContext(), objAppId);
                return true;
            }
        } catch (Exception ignored) {}

        return false;
    }
}
