/*
 * Holds an entry's display settings: show flags, rule text and mode, reminder time, no-ad
 * pictures, show frequency and count, and a CMS banner, filled by parse from JSON.
 */
package app.chapter;

import org.json.JSONObject;

public class EntryConfig {
    public boolean enabled;
    public int showEntry;
    public int showToast;
    public String ruleDoc;
    public int ruleMode;
    public int remindTime;
    public String noAdauthPic;
    public String noAdauthPicNight;
    public int showFreq;
    public int showTimes;
    public CmsBanner cmsBanner;

    /**
     * Returns null for a null object. Missing int keys give 0 and string keys an empty string;
     * enabled is not read here and stays false, and cmsBanner is null when cms_banner is absent or
     * not an object.
     */
    public static EntryConfig parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        EntryConfig result = new EntryConfig();
        result.showEntry = json.optInt("show_entry");
        result.showToast = json.optInt("show_toast");
        String entryDoc = json.optString("entry_doc");
        String toastDoc = json.optString("toast_doc");
        String buyDoc = json.optString("buy_doc");
        result.ruleDoc = json.optString("rule_doc");
        result.ruleMode = json.optInt("rule_mode");
        result.remindTime = json.optInt("remind_time");
        result.noAdauthPic = json.optString("no_adauth_pic");
        result.noAdauthPicNight = json.optString("no_adauth_pic_night");
        result.showFreq = json.optInt("show_freq");
        result.showTimes = json.optInt("show_times");
        result.cmsBanner = CmsBanner.parse(json.optJSONObject("cms_banner"));
        return result;
    }
}
