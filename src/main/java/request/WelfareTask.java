package request;

import org.json.JSONObject;

import app.chapter.WelfareInfo;
import app.novel.task.JsonParser;
import network.BaseAdapterHolder;
import network.NetMode;

/**
 * Asks the novel server for the shelf's welfare config (sign-in state, activity and book
 * welfare). The reply holds it under "welfare", at its top or in its "data".
 */
public class WelfareTask extends BaseAdapterHolder<WelfareInfo> {

    public WelfareTask() {
        super("welfare", NetMode.NOVEL);
        this.jsonParser = new JsonParser() {
            @Override
            public Object parse(JSONObject json) {
                if (json == null) {
                    return null;
                }
                if (json.has("welfare")) {
                    return WelfareInfo.fromJson(json);
                }
                return WelfareInfo.fromJson(json.optJSONObject("data"));
            }
        };
    }
}
