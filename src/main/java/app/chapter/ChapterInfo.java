/*
 * Models one chapter as Gson maps it from a response, adding payment, CDN and ad fields on top of
 * a ChapterContent base. Most members are plain accessors. loadCdn downloads the chapter body from
 * contentUrl into cdnContent, and getCdnContent then prefers that body over the url. The static
 * parsers parsePromo and parseBuyInfo each turn a JSON string into a PromoInfo or a BuyInfo, and
 * both return null for empty or malformed input. BuyInfo nests an AccountInfo and a DiscountInfo,
 * each built from a sub-object of the same JSON. Missing keys become empty strings, zeros or false
 * rather than nulls, following org.json's opt accessors.
 */
package app.chapter;

import android.text.TextUtils;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterInfo extends chapter.ChapterContent {
    public String bookLabel;
    public String bookSign;
    public String extraText;
    public String source2;
    public String sourceUrl;
    public String bookSource;
    public String sourceType;
    public String sourceAlias;
    public String bookName;
    public String coverUrl;
    public String bookImage;
    public String sourceName;
    /**
     * The title of the monthly offer ("ad_monthly_data"), which the 31-day privilege dialog shows.
     */
    public String monthlyTitle;
    @SerializedName("is_cdn") public boolean isCdn = false;
    /**
     * Defaults to an empty string, not null. A deserializer that builds the object through the
     * no-argument constructor keeps this default when "content_url" is absent, so loadCdn and
     * getCdnContent see "" rather than null.
     */
    @SerializedName("content_url") public String contentUrl = "";
    @SerializedName("preview_content_url") public String previewUrl;

    public String bookTag;

    @SerializedName("text_link") public TextLink textLink;


    public boolean isFree;
    public int payType;
    /**
     * Starts at -1 and keeps that value unless a setter or deserialized data replaces it.
     */
    public int readIndex = -1;

    public int pageNumber;

    @SerializedName("book_status") public int bookStatus = 0;

    /**
     * Starts at 100, as bookStatus starts at 0, until setStatus or parsed data supplies another
     * value.
     */
    @SerializedName("status") public int status = 100;

    public CardList getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(CardList payInfo) {
        this.payInfo = payInfo;
    }

    public CardList payInfo;

    public int freeCount;
    public String buyText;

    /** The chapter's ad frequency ("freq"); above 0 when the chapter carries an interstitial ad. */
    public int rank;
    /** The font level the server asks for. */
    public int mark;

    public void reserveRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void reserveMark(int mark) {
        this.mark = mark;
    }

    /**
     * encrypt and sourceAuthor are not declared in this class, so these setters write fields
     * inherited from the base.
     */
    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setSourceAuthor(String sourceAuthor) {
        this.sourceAuthor = sourceAuthor;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public String getBuyText() {
        return buyText;
    }

    public void setBuyText(String buyText) {
        this.buyText = buyText;
    }

    public boolean isCdn() {
        return isCdn;
    }

    public void setCdn(boolean cdn) {
        isCdn = cdn;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * These fields take the JSON "title" and "content" keys. getTitle2, setTitle2, getContent and
     * setContent all read and write these two fields.
     */
    @SerializedName("title") public String title2;
    @SerializedName("content") public String content2;

    public int version;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String extension;
    public int wordCount;
    public String cid;

    public String getSourceAlias() {
        return sourceAlias;
    }

    public void setSourceAlias(String sourceAlias) {
        this.sourceAlias = sourceAlias;
    }

    public TextLink getTextLink() {
        return textLink;
    }

    public void setTextLink(TextLink textLink) {
        this.textLink = textLink;
    }

    /** The CDN chapter's encrypted content, once loadCdn has fetched it from contentUrl. */
    public String cdnContent;

    /** The seven-days-free offer ("seven_days_free_info") the parse keeps in sourceUrl. */
    public String getBonusInfo() {
        // Returns the same field as getSourceUrl, so setSourceUrl changes both results.
        return sourceUrl;
    }

    /**
     * The fetched CDN content; before a fetch, the content url that names it.
     */
    public String getCdnContent() {
        // Before a successful loadCdn this returns contentUrl, possibly "". After one, it returns
        // the decoded body. A later failed load leaves the earlier body in place, because failures
        // never reset cdnContent.
        return cdnContent != null ? cdnContent : contentUrl;
    }

    /**
     * Fetches the CDN content from contentUrl (on the caller's thread); on failure the content
     * stays unfetched.
     */
    public void loadCdn() {
        // A null or empty url means there is nothing to fetch, and cdnContent keeps whatever value
        // it already had.
        if (TextUtils.isEmpty(contentUrl)) {
            return;
        }
        java.net.HttpURLConnection conn = null;
        try {
            // The request blocks the calling thread. On Android, network calls on the main thread
            // throw, so callers must run this on a worker thread.
            conn = (java.net.HttpURLConnection) new java.net.URL(contentUrl).openConnection();
            // The connect and read timeouts are 10 seconds each. The read timeout applies to every
            // single read, not the whole download, so a slow but steady stream can take longer in
            // total.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // getResponseCode sends the request. Any status other than 200, including other 2xx
            // codes, returns early with cdnContent unchanged, and the finally block still
            // disconnects.
            if (conn.getResponseCode() != 200) {
                return;
            }
            java.io.InputStream in = conn.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 only after the whole stream has been read, so a
            // download that fails halfway never reaches cdnContent.
            cdnContent = new String(out.toByteArray(), "UTF-8");
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            // conn is still null when the URL constructor or openConnection threw, so this check
            // avoids disconnecting nothing.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Holds the "text_link" object: its text, a day picture and a night picture, and an Android
     * url, each mapped by its serialized key.
     */
    public static class TextLink {
        @SerializedName("text") public String text;
        @SerializedName("pic") public String pic;
        @SerializedName("pic_night") public String picNight;
        @SerializedName("android_url") public String androidUrl;

    }

    public String getBookTag() {
        return bookTag;
    }

    public void setBookTag(String bookTag) {
        this.bookTag = bookTag;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getReadIndex() {
        return readIndex;
    }

    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
    }

    public String getCid() {
        return cid;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setContent(String content) {
        this.content2 = content;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSource2() {
        return source2;
    }

    public String getContent() {
        return content2;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String type) {
        this.sourceType = type;
    }

    public String getBookSource() {
        return bookSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public String getBookSign() {
        return bookSign;
    }

    public void setBookSign(String bookSign) {
        this.bookSign = bookSign;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public String getExtraText() {
        return this.extraText;
    }

    public void setExtraText(String token) {
        this.extraText = token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getBookLabel() {
        return bookLabel;
    }

    public void setBookLabel(String bookLabel) {
        this.bookLabel = bookLabel;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setExtraReserveInt(int value) {

    }

    public void setExtraReserveString(String value) {

    }

    public void setExtraReserveFlag(int value) {

    }

    @Override
    public String toString() {
        // Shows at most the first 20 characters of the content, so a 50-character body prints only
        // those 20. A null body prints as "null".
        return "ChapterInfo:[Title="
                + title2
                + ", Content="
                + (content2 == null ? "null"
                : (content2.length() > 20 ? content2.substring(0, 20) : content2))
                + ", Source="
                + source2
                + ", isCDN="
                + isCdn
                + ", CDNUrl="
                + contentUrl
                + "]";
    }

    /**
     * Sets only the title, content and source. Every other field keeps its initializer, for
     * example status 100, readIndex -1 and contentUrl "".
     */
    public ChapterInfo(String title, String content, String source2) {
        this.title2 = title;
        this.content2 = content;
        this.source2 = source2;
    }

    /**
     * Leaves every field at its initializer, which a deserializer calling this constructor
     * preserves for absent keys.
     */
    public ChapterInfo() {

    }

    public static PromoInfo parsePromo(String promoCard) {
        // Null or empty input returns null, the same result as malformed JSON in the catch below.
        if (TextUtils.isEmpty(promoCard)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(promoCard);
            final PromoInfo promo = new PromoInfo();

            // optBoolean gives false and optString gives "" for a missing key. A JSON null comes
            // back as the text "null", so no promo string field is ever null.
            promo.isSevenDaysFree = object.optBoolean("is_7days_free");
            promo.title = object.optString("title");
            promo.imgUrl = object.optString("img_url");
            promo.desc = object.optString("desc");
            promo.buttonDoc = object.optString("button_doc");

            return promo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BuyInfo parseBuyInfo(String buyCard) {
        if (TextUtils.isEmpty(buyCard)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(buyCard);
            final BuyInfo buyInfo = new BuyInfo();

            // Missing keys come back as "" or 0, so these string fields are never null and the
            // bean counts default to 0.
            buyInfo.buyType = object.optString("buy_type");
            // optInt also coerces numeric strings, so "12" becomes 12 and a non-numeric string
            // becomes 0.
            buyInfo.costBeans = object.optInt("cost_beans");
            buyInfo.needPayBeans = object.optInt("need_pay_beans");
            buyInfo.affordable = object.optInt("affordable");
            object.optInt("short_of_beans");
            object.optInt("in_ad");
            object.optInt("still_read_in_ad");
            object.optInt("in_monthly");
            object.optString("monthly_command");

            buyInfo.autobuyText = object.optString("autobuy_text");
            object.optString("icon");
            object.optString("button_icon");
            object.optInt("show_eva");
            buyInfo.evaShowTimes = object.optString("eva_show_times");
            buyInfo.evaCompleteTimes = object.optString("eva_complete_times");
            buyInfo.reward = object.optString("reward");
            object.optString("cashback_icon");
            object.optString("cashback_button_doc");
            buyInfo.cashbackIconDoc = object.optString("cashback_icon_doc");
            buyInfo.bookSaleAct = object.optString("book_sale_act");
            buyInfo.bottomData = object.optString("bottom_data");
            buyInfo.needPayText = object.optString("need_pay_text");

            // optString returns a nested object's JSON text, so "activity" can arrive either as an
            // object or as an encoded string, and both are parsed. A malformed activity is printed
            // and ignored here and never aborts the whole parse.
            final String act = object.optString("activity");
            if (!TextUtils.isEmpty(act)) {
                try {
                    JSONObject activity = new JSONObject(act);

                    activity.optString("type");
                    activity.optString("text");
                    activity.optString("banner_day");
                    activity.optString("banner_night");
                    activity.optString("command");
                    activity.optString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            final String account = object.optString("account");
            if (!TextUtils.isEmpty(account)) {
                // Unlike the activity, details, sum-up and saveall parses, a malformed account
                // string throws to the outer catch, so the whole method then returns null.
                JSONObject accountJSON = new JSONObject(account);
                AccountInfo accountInfo = new AccountInfo();

                accountInfo.title = accountJSON.optString("title");

                String details = accountJSON.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    try {
                        JSONArray detailsJSON = new JSONArray(details);

                        // An empty details array leaves details null rather than an empty map.
                        if (detailsJSON.length() > 0) {
                            HashMap<String, String> detailsMap = new HashMap<>();

                            // Maps each entry's "position" to its "val", and a repeated position
                            // keeps the last val. An element that is not an object makes
                            // getJSONObject throw to the catch below before the map is assigned,
                            // so details stays null.
                            for (int i = 0; i < detailsJSON.length(); i++) {
                                JSONObject obj = detailsJSON.getJSONObject(i);
                                if (obj == null)
                                    continue;

                                detailsMap.put(obj.optString("position"), obj.optString("val"));
                            }

                            accountInfo.details = detailsMap;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The hint is read even when the details array failed to parse.
                accountInfo.hint = accountJSON.optString("hint");

                buyInfo.account = accountInfo;
            }

            String discount;
            // discount is assigned inside the condition. As with account, a malformed discount
            // object aborts the whole parse and returns null.
            if (!TextUtils.isEmpty(
                    discount = object.optString("discount"))
            ) {
                JSONObject discountJSON = new JSONObject(discount);
                DiscountInfo discountInfo = new DiscountInfo();

                discountInfo.title = discountJSON.optString("title");

                String details = discountJSON.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    try {
                        JSONArray detailsJSON = new JSONArray(details);

                        if (detailsJSON.length() > 0) {
                            // Builds one row of nine columns per entry, in the column order given
                            // on DiscountInfo.details. For example, two entries give a 2 by 9
                            // array.
                            String[][] detailsArray = new String[detailsJSON.length()][9];

                            // An element that is not an object ends the loop through the catch.
                            // details then stays null even if earlier rows were filled.
                            for (int i = 0; i < detailsJSON.length(); i++) {
                                JSONObject obj = detailsJSON.getJSONObject(i);
                                if (obj == null)
                                    continue;

                                detailsArray[i][0] = obj.optString("desc");
                                detailsArray[i][1] = obj.optString("val");
                                detailsArray[i][2] = obj.optString("doc1");
                                detailsArray[i][3] = obj.optString("doc2");
                                detailsArray[i][4] = obj.optString("tag_font_color");
                                detailsArray[i][5] = obj.optString("tag_text");
                                detailsArray[i][6] = obj.optString("tag_image");
                                // night.
                                detailsArray[i][7] = obj.optString("tag_font_color_night");
                                detailsArray[i][8] = obj.optString("tag_image_night");
                            }

                            discountInfo.details = detailsArray;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The key is spelled "sum-up" with a hyphen. A malformed sum-up or saveall only
                // leaves that one field null, and the rest of the discount survives.
                final String sumUp = discountJSON.optString("sum-up");
                if (!TextUtils.isEmpty(sumUp)) {
                    try {
                        JSONObject sumUpJSON = new JSONObject(sumUp);
                        SumUpInfo info = new SumUpInfo();

                        info.desc = sumUpJSON.optString("desc");
                        info.val = sumUpJSON.optString("val");

                        discountInfo.sumUp = info;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                final String saveAll = discountJSON.optString("saveall");
                if (!TextUtils.isEmpty(saveAll)) {
                    try {
                        JSONObject saveAllJSON = new JSONObject(saveAll);
                        SaveAllInfo info = new SaveAllInfo();

                        info.desc = saveAllJSON.optString("desc");

                        discountInfo.saveAll = info;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                buyInfo.discount = discountInfo;
            }

            return buyInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the outer parse threw, so callers get null and never a partial
        // BuyInfo.
        return null;
    }

    /**
     * The result of parseBuyInfo. discount and account stay null when their keys are absent or
     * empty.
     */
    public static final class BuyInfo {
        public String buyType;
        public String autobuyText;
        public String reward;
        public String bookSaleAct;
        public String cashbackIconDoc;
        public String evaShowTimes;
        public String evaCompleteTimes;
        public String bottomData;
        public String needPayText;
        public DiscountInfo discount;
        public AccountInfo account;
        public int costBeans;
        public int needPayBeans;
        public int affordable;
    }

    public static final class PromoInfo {
        public boolean isSevenDaysFree;
        public String title;
        public String desc;
        public String buttonDoc;
        public String imgUrl;
    }

    /**
     * details maps position to val from the account's details array. It is null when that array is
     * missing, empty or malformed.
     */
    public static class AccountInfo {
        public String title;
        public String hint;
        public HashMap<String, String> details;
    }

    public static class SaveAllInfo {
        public String desc;
    }

    public static class SumUpInfo {
        public String desc;
        public String val;
    }


}
