/*
 * Holds a VIP banner's text, button label, status, command and remaining time, parsed from a JSON
 * object; a null object leaves every field at its default.
 */
package app.chapter;

import org.json.JSONObject;

import novel.ui.NovelLogger;

public class VipBanner {
    public String bannerText;
    public String bannerBtn;
    public int status;
    public String cmd;
    public long remainTime;
    public VipBanner(JSONObject data) {
        if (data == null) {
            return;
        }

        try {
            bannerText = data.optString("banner_text");
            bannerBtn = data.optString("banner_btn");
            status = data.optInt("status");
            cmd = data.optString("cmd");
            data.optLong("vip_end_time");
            // Read from the camelCase key remainTime, unlike the snake_case keys above; 0 when
            // absent.
            remainTime = data.optLong("remainTime");
        } catch (Exception ex) {
            NovelLogger.logException(ex);
        }
    }
}
