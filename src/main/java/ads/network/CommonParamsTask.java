/*
 * Merges the caller's first parameter map with the CommonParams and DeviceInfo values, then runs
 * the base request with the combined map.
 */
package ads.network;

import app.common.CommonParams;
import app.common.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 该Task添加CommonParams和DeviceInfo的参数
 */
public class CommonParamsTask extends HttpAsyncTask {

    public CommonParamsTask(ResponseListener listener) {
        super(listener);
    }

    @Override
    public Map<String, String> doInBackground(Map<String, String>... params) {
        HashMap<String, String> map = new HashMap<>();
        if (params.length > 0) {
            map.putAll(params[0]);
        }
        // Later putAll calls overwrite earlier keys, so DeviceInfo values win over CommonParams
        // values, which in turn win over caller entries.
        map.putAll(CommonParams.getParams());
        map.putAll(DeviceInfo.getParams());
        return super.doInBackground(map);
    }
}
