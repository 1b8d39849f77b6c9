/*
 * Reads an appId and an optional state_switch value from the settings JSON held by the base
 * configurator. When an appId is found, it initialises the Klevin SDK with debug mode off. init
 * returns false only when settings or context are missing or reading appId throws. Every later
 * failure is swallowed and init returns true.
 */
package ad.klevin.adapter;

import android.content.Context;
import android.util.Log;

import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinCustomController;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;

import adbase.BaseConfigurator;

import org.json.JSONObject;

public class KlevinInitializer extends BaseConfigurator {
    public static final String TAG = "h";

    public int stateSwitch = 0;

    public KlevinInitializer(Context context, JSONObject appYmlConfig) {
        super(context, appYmlConfig);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public boolean init() {
        if (settings == null || getContext() == null) {
            return false;
        }
        String appId = null;
        try {
            appId = settings.getString("appId");
        } catch (Throwable ignored) {
            return false;
        }
        try {
            // state_switch is optional: a missing or non-integer value leaves stateSwitch at 0, so
            // the controller below answers false.
            stateSwitch = settings.getInt("state_switch");
        } catch (Throwable ignored) {
        }
        // A null appId skips SDK setup but still reports success.
        if (appId == null) return true;
        try {
            KlevinConfig config = new KlevinConfig.Builder()
                    .appId(appId)
                    .debugMode(false)
                    .customController(new KlevinCustomController() {

                        // Reads the field each time the SDK calls it, returning true only when
                        // state_switch was 1.
                        @Override
                        public boolean a() {
                            return stateSwitch == 1;
                        }

                    }).build();
            // The outcome is only logged: a(code, message) logs the error code and b() logs
            // success; exceptions from building the config or from init are caught.
            KlevinManager.init(getContext(), config, new InitializationListener() {
                @Override
                public void a(int code, String message) {
                    Log.e(TAG, "err=" + code + " " + message);
                }

                @Override
                public void b() {
                    Log.i(TAG, "init success");
                }
            });
        } catch (Throwable ignored) {
        }
        return true;
    }
}
