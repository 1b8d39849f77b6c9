/*
 * Holds a batch chapter purchase offer: counts, bean prices, texts, a VIP banner and a list of
 * per-chapter details. Each ChapterBuyDetail parses itself from a JSON string, turning its
 * discount and tag_info strings into a DiscountInfo and a ChapterTag through its own parseDiscount
 * and parseTag. Missing keys become 0 or an empty string, and malformed JSON is printed and leaves
 * the affected part null.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchBuyInfo implements Serializable {
    public VipBanner banner;
    public int remainChapterCount;
    public int chargeBeans;
    public int maxPayChapterCount;
    public String needPayText;
    public String cashBackText;
    public List<ChapterBuyDetail> details;

    public static class ChapterBuyDetail implements Serializable {
        public String chapter;
        public int needPayChargeBeans;
        public int chapterInfo;
        public DiscountInfo discount;
        public int affordable;
        public int shortOfBeans;
        public ChapterTag tagInfo;
        public String saveMoneyText;
        public String buyBtnText;

        /**
         * An empty or null string leaves every field at its default. Malformed text throws in the
         * JSONObject constructor before any field is set; the later reads use opt getters, which
         * do not throw.
         */
        public ChapterBuyDetail(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    chapter = jsonObject.optString("chapter");
                    jsonObject.optInt("status");
                    jsonObject.optInt("bean_count");
                    jsonObject.optInt("need_pay_free_beans");
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    jsonObject.optInt("bd_pay_charge_beans");
                    // discount and tag_info are read with optString, so a nested object arrives as
                    // its JSON text and is reparsed by the helpers; a missing key gives an empty
                    // string and a null result.
                    String discountStr = jsonObject.optString("discount");
                    discount = parseDiscount(discountStr);
                    affordable = jsonObject.optInt("affordable");
                    shortOfBeans = jsonObject.optInt("short_of_beans");
                    String tagInfoStr = jsonObject.optString("tag_info");
                    saveMoneyText = jsonObject.optString("save_money_text");
                    buyBtnText = jsonObject.optString("buy_btn_text");
                    tagInfo = parseTag(tagInfoStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null for empty or malformed text; otherwise a DiscountInfo whose title is set,
         * with details, sumUp and saveAll each filled only when its own part parses.
         */
        public final DiscountInfo parseDiscount(String text) {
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
                              // One row per details entry, nine columns in the order assigned
                              // below. Example: two detail objects give a 2 by 9 array, and
                              // detailTexts[1][5] holds the second object's tag_text.
                              String[][] detailTexts = new String[detailsArray.length()][9];
                              for (int i=0; i<detailsArray.length(); i++) {
                                  // A non-object entry throws here; the catch below then leaves
                                  // details null for the whole array, while sum-up and saveall are
                                  // still parsed.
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
                    // sum-up is accepted only as a nested object, whereas saveall below is read as
                    // a string, so it may be a nested object or JSON text.
                    JSONObject sumUpText = discountJson.optJSONObject("sum-up");
                    if (sumUpText != null) {
                        discountInfo.sumUp = new ChapterInfo.SumUpInfo();
                        discountInfo.sumUp.desc = sumUpText.optString("desc");
                        discountInfo.sumUp.val = sumUpText.optString("val");
                    }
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
         * Returns null for empty or malformed text; otherwise all five tag fields, with an empty
         * string for each missing key.
         */
        public final ChapterTag parseTag(String tagStr) {
            ChapterTag result = null;
            if (!TextUtils.isEmpty(tagStr)) {
                try {
                    JSONObject tagJson = new JSONObject(tagStr);
                    result =  new ChapterTag();
                    result.tagText = tagJson.optString("tag_text");
                    result.tagImage = tagJson.optString("tag_image");
                    result.tagFontColor = tagJson.optString("tag_font_color");
                    result.tagFontColorNight = tagJson.optString("tag_font_color_night");
                    result.tagImageNight = tagJson.optString("tag_image_night");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }
}
