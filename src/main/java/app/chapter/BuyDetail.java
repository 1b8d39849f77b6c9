/*
 * Holds the purchase details for a chapter: status, free, charge and balance counts, texts, a
 * discount and a tag. Its two static helpers turn the JSON text of a discount or a tag into a
 * DiscountInfo or DetailTag and return null when the text is empty or fails to parse; neither
 * fills the fields of an instance.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyDetail implements Serializable {
    public int status;
    public int freeCount;
    public int chargeCount;
    public int balanceCount;
    public DiscountInfo discount;
    public String buyText;
    public String saveText;
    public DetailTag tag;

    /**
     * Parses the same layout as ChapterBuyDetail.parseDiscount: the title, then a nine-column
     * details row per entry, an optional sum-up object and an optional saveall JSON string.
     * Example: {"title":"t","details":[{"desc":"a"},3]} sets the title, but the second entry is
     * not an object, so getJSONObject throws and details stays null.
     */
    public static DiscountInfo parseDiscount(String text) {
        DiscountInfo discountInfo = null;
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject discountJson = new JSONObject(text);
                discountInfo = new DiscountInfo();
                discountInfo.title = discountJson.optString("title");
                String details = discountJson.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    JSONArray detailsArray = null;
                    try {
                        detailsArray = new JSONArray(details);
                        if (detailsArray.length() > 0) {
                            String[][] detailTexts = new String[detailsArray.length()][9];
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject detailItem = detailsArray.getJSONObject(i);
                                if (detailItem != null) {
                                    detailTexts[i][0] = detailItem.optString("desc");
                                    detailTexts[i][1] = detailItem.optString("val");
                                    detailTexts[i][2] = detailItem.optString("doc1");
                                    detailTexts[i][3] = detailItem.optString("doc2");
                                    detailTexts[i][4] = detailItem.optString("tag_font_color");
                                    detailTexts[i][5] = detailItem.optString("tag_text");
                                    detailTexts[i][6] = detailItem.optString("tag_image");
                                    detailTexts[i][7] = detailItem.optString("tag_font_color_night");
                                    detailTexts[i][8] = detailItem.optString("tag_image_night");
                                }
                            }
                            discountInfo.details = detailTexts;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                JSONObject sumUpText = discountJson.optJSONObject("sum-up");
                if (sumUpText != null) {
                    discountInfo.sumUp = new ChapterInfo.SumUpInfo();
                    discountInfo.sumUp.desc = sumUpText.optString("desc");
                    discountInfo.sumUp.val = sumUpText.optString("val");
                }
                // A failure to parse saveall is caught on its own and keeps the title, details and
                // sumUp already set.
                String saveAllText = discountJson.optString("saveall");
                if (!TextUtils.isEmpty(saveAllText)) {
                    try {
                        JSONObject saveAllTextJson = new JSONObject(saveAllText);
                        discountInfo.saveAll = new ChapterInfo.SaveAllInfo();
                        discountInfo.saveAll.desc = saveAllTextJson.optString("desc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return discountInfo;
    }

    /**
     * The result has all five fields, with an empty string for each missing key and the string
     * form of any non-string value.
     */
    public static DetailTag parseTag(String tagStr) {
        DetailTag result = null;
        if (!TextUtils.isEmpty(tagStr)) {
            try {
                JSONObject tagJson = new JSONObject(tagStr);
                result = new DetailTag();
                result.tagText = tagJson.optString("tag_text");
                result.tagFontColor = tagJson.optString("tag_font_color");
                result.tagFontColorNight = tagJson.optString("tag_font_color_night");
                result.tagImage = tagJson.optString("tag_image");
                result.tagImageNight = tagJson.optString("tag_image_night");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
