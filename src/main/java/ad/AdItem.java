/*
 * Holds one ad's display, click and tracking data, filled from a JSON object in one of two shapes
 * chosen by the constructor's request type. The nested shape reads sub-objects into CardInfo,
 * VideoInfo, ClickAction and LayoutInfo. The flat shape reads short top-level keys and builds the
 * card, click action and layout from them. Both shapes copy tracking URL arrays into String
 * arrays. Fields that neither parser sets, such as the ids and the share data, are filled
 * afterwards by the caller through public fields and setters. Every key lookup goes through the
 * JsonFieldReader helpers, so an absent or mistyped key falls back to a default instead of
 * throwing.
 */
package ad;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializable, and each nested type it holds (CardInfo, ClickAction, LayoutInfo, VideoInfo) also
 * implements Serializable, so a whole item with its parts can be serialized.
 */
public class AdItem extends JsonFieldReader implements Serializable{
    /**
     * Flat-format "act" value, 5 when absent. parseDspAd maps 3 to an app click action, 2 to an
     * open or H5 action depending on the deeplink, and any other value to H5.
     */
    public int actionType;

    /**
     * Read from "areaEnable" in the nested format; false when the key is absent or cannot be read
     * as a boolean.
     */
    public boolean areaEnabled;
    /**
     * Flat-format "dptype", -1 when absent; the nested format leaves it at 0.
     */
    public int deeplinkType;
    public String deeplink;
    public String packageName;
    public String appName;
    public String adItemId;
    public String companyName;
    public String title;

    public String desc;

    public String logo;
    public String imageUrl;
    public String imageThumbUrl;
    /**
     * Nested format only. Defaults to 5 when "valid_duration" is missing, unlike
     * VideoInfo.validDuration, which defaults to 0.
     */
    public int validDuration;
    public String sessionId;
    /**
     * Flat-format "at", -1 when absent; the nested format leaves it at 0.
     */
    public int adType;

    public String trackingUrl;
    /**
     * Both arrays stay null when the source array is missing or empty, so readers must null-check
     * them and cannot expect a zero-length array.
     */
    public String[] impressUrls;
    public String[] clickUrls;
    public String downloadUrl;
    public String iconUrl;

    public String posterUrl;
    public String bannerUrl;

    public String appVersion;
    public String appSize;
    public String adSourceName;

    public String shareTitle;
    public String shareDesc;
    public String shareImage;
    public String shareUrl;
    public String extraTag;
    public String extraData;
    public String wechatAppId;
    public String wechatMiniId;

    public CardInfo cardInfo;
    public ClickAction clickAction;
    public LayoutInfo layoutInfo;
    public String placementId;
    public String requestTag;
    public String tradeId;
    public String sjmadId;
    public VideoInfo videoInfo;

    /**
     * Reads the nested format. Scalar keys map one to one, and a missing string key gives null
     * rather than an empty string. Each sub-object ("card_info", "video", "click_action",
     * "layout") is wrapped only when present; otherwise its field keeps its previous value, which
     * is null on a fresh item.
     */
    public final void parseNativeAd(JSONObject jobj) {
        this.adItemId = optString(jobj, "ad_item_id");
        this.companyName = optString(jobj, "company_name");
        this.title = optString(jobj, "title");
        this.desc = optString(jobj, "desc");
        this.logo = optString(jobj, "logo");
        this.imageUrl = optString(jobj, "image");
        this.imageThumbUrl = optString(jobj, "image_thumb");
        this.validDuration = optInt(jobj, "valid_duration", 5);
        this.areaEnabled = optBooleanOrFalse(jobj, "areaEnable");

        JSONObject cardInfoObj = optJSONObject(jobj, "card_info");
        if (cardInfoObj != null) {
            cardInfo = new CardInfo(cardInfoObj);
        }
        JSONObject videoObj = optJSONObject(jobj, "video");
        if (videoObj != null) {
            videoInfo = new VideoInfo(videoObj);
        }
        JSONObject clickActionlObj = optJSONObject(jobj, "click_action");
        if (clickActionlObj != null) {
            clickAction = new ClickAction(clickActionlObj);
        }

        JSONObject layoutObj = optJSONObject(jobj, "layout");
        if (layoutObj != null) {
            layoutInfo = new LayoutInfo(layoutObj);
        }
        // Each URL list is parsed in its own try block, so a failure while copying impression URLs
        // does not stop the click URLs from being read. If getString throws partway, the array is
        // already allocated and the slots from the failing index onward stay null.
        try {
            JSONArray jsonArray = optJSONArray(jobj, "impress_notice_urls");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray=" + jsonArray.toString());
                impressUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    impressUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
        }
        try {
            JSONArray jsonArray = optJSONArray(jobj, "click_notice_urls");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                clickUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    clickUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

    }

    /**
     * Reads the flat format, whose keys are short codes, and builds the card, click action and
     * layout that the nested format carries as sub-objects. It also sets landingUrl and the seven
     * extra URL lists that parseNativeAd never touches. Fields it does not read, such as
     * companyName and logo, keep their previous values.
     */
    public final void parseDspAd(JSONObject object) {

        // Flat ad format: the nested card, click action and layout are built from top-level fields.

        adItemId = optString(object, "ad_item_id");
        adType = optInt(object, "at", -1);
        imageUrl = optString(object, "surl");
        // Both image fields come from "surl"; the flat format supplies no separate thumbnail key.
        imageThumbUrl = optString(object, "surl");
        landingUrl = optString(object, "curl");
        title = optString(object, "title");
        desc = optString(object, "text");
        actionType = optInt(object, "act", 5);
        deeplinkType = optInt(object, "dptype", -1);
        deeplink = optString(object, "dpk");
        packageName = optString(object, "pack");
        appName = optString(object, "appName");


        cardInfo = new CardInfo();
        // The card uses title for both its title and its desc. The flat "text" value goes only to
        // this.desc.
        cardInfo.desc = title;
        cardInfo.title = title;

        clickAction = new ClickAction();

        // Package name is an empty string rather than null. apkUrl and page both hold the landing
        // URL, so the same URL is available whichever click type is chosen below.
        clickAction.packageName = "";
        clickAction.apkUrl = landingUrl;
        clickAction.apkFileName = appName;
        clickAction.page = landingUrl;
        // Worked cases: act=3 gives TYPE_APP whatever dpk holds; act=2 with a non-empty dpk gives
        // TYPE_OPEN; act=2 with dpk missing or empty gives TYPE_H5, because optString returns null
        // and TextUtils.isEmpty treats null as empty; act=5 (the default) gives TYPE_H5.
        if (actionType == 3) {
            clickAction.type = ClickAction.TYPE_APP;

        } else if (actionType == 2) {
            if (!TextUtils.isEmpty(deeplink)) {
                clickAction.type = ClickAction.TYPE_OPEN;
            } else {
                clickAction.type = ClickAction.TYPE_H5;
            }
        } else {
            clickAction.type = ClickAction.TYPE_H5;
        }

        layoutInfo = new LayoutInfo();
        // Flat ads get a fixed image location of "Top"; every other layout field stays null.
        layoutInfo.imageLocation = "Top";

        // The same per-list isolation as in parseNativeAd, here with the flat-format keys. Each
        // list stays null when its key is missing or its array is empty.
        try {
            JSONArray jsonArray = optJSONArray(object, "impt");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray=" + jsonArray.toString());
                impressUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    impressUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "clickt");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                clickUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    clickUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "dsurlt");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                dsUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    dsUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "durlt");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                downloadUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    downloadUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "sdown");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                startDownloadUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    startDownloadUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "edown");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                endDownloadUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    endDownloadUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "sist");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                startInstallUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    startInstallUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "eist");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                endInstallUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    endInstallUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

        try {
            JSONArray jsonArray = optJSONArray(object, "sapp");
            if (jsonArray != null && jsonArray.length() > 0) {
                Log.d("test", "brataza.jsonArray1=" + jsonArray.toString());
                startAppUrls = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    startAppUrls[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "brataza.jsonArray.e=" + e.toString());
        }

    }

    /**
     * Flat-format "curl". It is copied into clickAction.apkUrl and clickAction.page, and it stays
     * null for the nested format.
     */
    public String landingUrl;


    /**
     * Tracking URL lists filled only by parseDspAd from "dsurlt", "durlt", "sdown", "edown",
     * "sist", "eist" and "sapp", in that order of fields.
     */
    public String dsUrls[];
    public String downloadUrls[];
    public String startDownloadUrls[];
    public String endDownloadUrls[];
    public String startInstallUrls[];
    public String endInstallUrls[];
    public String startAppUrls[];

    /**
     * All parsing happens inside the constructor. For a non-null object, missing or malformed keys
     * leave fields null or at their defaults rather than raising an exception.
     */
    public AdItem(JSONObject json, int requestType) {
        // Type 0 carries the nested format, every other type the flat one.
        if(requestType == 0)
            parseNativeAd(json);
        else
            parseDspAd(json);
    }

    /**
     * Empty item for callers that fill the fields themselves: references start null and ints start
     * at 0.
     */
    public AdItem() {

    }

    /**
     * These setters and the getters below only store and return fields that neither parser sets,
     * so the values exist only when a caller supplies them. AdItem's wechat ids are separate from
     * the ones held in clickAction.
     */
    public void setExtraData(String str){
        this.extraData = str;
    }
    public void setExtraTag(String str){
        this.extraTag = str;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public void setWechatMiniId(String wechatMiniId) {
        this.wechatMiniId = wechatMiniId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatMiniId() {
        return wechatMiniId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
