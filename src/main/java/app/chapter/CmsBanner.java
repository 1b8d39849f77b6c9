/*
 * Holds a CMS banner's pictures, title, content and colours for day and night modes, built by
 * parse from a JSON object.
 */
package app.chapter;

import org.json.JSONObject;

public class CmsBanner {
    public String dayPic;
    public String nightPic;
    public String title;
    public String titleDayColor;
    public String titleNightColor;
    public String content;
    public String contentDayColor;
    public String contentNightColor;
    public String backDayColor;
    public String backNightColor;

    /**
     * Returns null only for a null object; every field comes from optString, so a missing key
     * gives an empty string rather than null.
     */
    public static CmsBanner parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        CmsBanner result = new CmsBanner();
        result.dayPic = json.optString("day_pic");
        result.nightPic = json.optString("night_pic");
        result.title = json.optString("title");
        result.titleDayColor = json.optString("title_day_color");
        result.titleNightColor = json.optString("title_night_color");
        result.content = json.optString("content");
        result.contentDayColor = json.optString("content_day_color");
        result.contentNightColor = json.optString("content_night_color");
        result.backDayColor = json.optString("back_day_color");
        result.backNightColor = json.optString("back_night_color");
        return result;
    }
}
