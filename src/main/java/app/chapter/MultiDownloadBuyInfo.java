/*
 * Holds a multi-chapter download purchase offer: remaining and maximum chapter counts, bean
 * balance and price, texts, and one chapter detail. MultiBuyChapterDetail parses itself from a
 * JSON string and turns its discount string into a DiscountInfo through its own parseDiscount.
 * Both classes override toString to list their fields, and the outer one nests the detail's
 * string.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiDownloadBuyInfo implements Serializable {
    public MultiBuyChapterDetail chapterDetail;
    public int remainChapterCount;
    public int maxPayChapterCount;
    public int beanBalance;
    public int chargeBeans;
    public String needPayText;
    public String cashBackText;

    /**
     * The labels are the m-prefixed strings written here, such as mBeanBalance for beanBalance;
     * chapterDetail is printed through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "MutiDownloadBuyInfo{" +
                "mChapterDetail=" + chapterDetail +
                ", mReminChapterCount=" + remainChapterCount +
                ", mMaxPayChapterCount=" + maxPayChapterCount +
                ", mBeanBalance=" + beanBalance +
                ", mChargeBeans=" + chargeBeans +
                ", mNeedPayText='" + needPayText + '\'' +
                ", mCashBackText='" + cashBackText + '\'' +
                '}';
    }

    public static class MultiBuyChapterDetail {
        public int status;
        public int beanCount;
        public int needPayFreeBeans;
        public int needPayChargeBeans;
        public int chapterInfo;
        public int bdPayChargeBeans;
        public DiscountInfo discountInfo;
        public int affordable;
        public int shortBeans;

        /**
         * An empty or null string leaves every field 0 or null. Malformed text throws in the
         * JSONObject constructor before any field is set, so no partial parse occurs; all later
         * reads use opt getters.
         */
        public MultiBuyChapterDetail(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.optInt("status");
                    beanCount = jsonObject.optInt("bean_count");
                    needPayFreeBeans = jsonObject.optInt("need_pay_free_beans");
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    bdPayChargeBeans = jsonObject.optInt("bd_pay_charge_beans");
                    // discount is read with optString, so a nested object arrives as its JSON text
                    // and is reparsed; a missing key gives an empty string, for which
                    // parseDiscount returns null.
                    String discountStr = jsonObject.optString("discount");
                    discountInfo = parseDiscount(discountStr);
                    affordable = jsonObject.optInt("affordable");
                    shortBeans = jsonObject.optInt("short_of_beans");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null for empty or malformed text; otherwise a DiscountInfo with its title set
         * and details, sumUp and saveAll each filled only when that part parses.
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
                                // Nine columns per entry, in the order assigned below: an array of
                                // three objects gives a 3 by 9 matrix, with row i holding entry i,
                                // and a missing key stores an empty string in its cell.
                                String[][] detailTexts = new String[detailsArray.length()][9];
                                for (int i=0; i<detailsArray.length(); i++) {
                                    // A non-object entry throws, and the catch below drops the
                                    // whole matrix, leaving details null while sum-up and saveall
                                    // are still read.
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
                    // sum-up must be a nested object; saveall below is read as a string and
                    // reparsed, so it may be a nested object or JSON text.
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
         * discountInfo is printed through its own toString, or as null when no discount was
         * parsed.
         */
        @Override
        public String toString() {
            return "MutibuyChapterDetail{" +
                    "status=" + status +
                    ", mBeanCount=" + beanCount +
                    ", mNeedPayFreeBeans=" + needPayFreeBeans +
                    ", mNeedPayChargeBeans=" + needPayChargeBeans +
                    ", mChapterInfo=" + chapterInfo +
                    ", mBdPayChargeBeans=" + bdPayChargeBeans +
                    ", mDiscountInfo=" + discountInfo +
                    ", mAffordable=" + affordable +
                    ", mShortBeans=" + shortBeans +
                    '}';
        }
    }
}
