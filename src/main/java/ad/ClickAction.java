/*
 * Describes what a click on an ad does: type selects the kind of action, and the other fields
 * carry its target. It is filled from a "click_action" object, or built by AdItem for the flat
 * format.
 */
package ad;

import java.io.Serializable;

import org.json.JSONObject;

public class ClickAction extends JsonFieldReader implements Serializable {
    public String apkFileName;
    public String apkUrl;
    public String appStore;
    public String page;
    public String packageName;
    public String schema;
    public String wechatAppId;
    public String wechatMiniId;
    public String type;
    public String universalLink;

    /**
     * AdItem's flat parsing assigns these constants directly. The nested format stores the
     * server's "type" string unchanged, so it equals one of these only when the spelling and case
     * match exactly.
     */
    public static final String TYPE_APP         = "App";
    public static final String TYPE_OPEN        = "Open";
    public static final String TYPE_H5          = "H5";
    public static final String TYPE_WECHAT_MINI = "Wechat_mini";

    public ClickAction() {
    }

    /**
     * Every key is optional; an absent key leaves its field null.
     */
    public ClickAction(JSONObject json) {
        this.type = optString(json, "type");
        this.schema = optString(json, "schema");
        this.universalLink = optString(json, "universal_link");
        this.appStore = optString(json, "app_store");
        this.page = optString(json, "page");
        this.apkUrl = optString(json, "apk_url");
        this.apkFileName = optString(json, "apk_file_name");
        this.packageName = optString(json, "package_name");
        this.wechatAppId = optString(json, "wechat_appid");
        this.wechatMiniId = optString(json, "wechat_mini_id");
    }
}
