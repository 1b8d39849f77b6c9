/*
 * Parses an ad server reply into a type code, A/B switches and a nested ad tree, and answers
 * whether the reply holds a showable ad. The JSON constructor fills the fields and the valid flag.
 * getImageUrls, getFirstAdItem and findFirstAdItem then walk adInfo.ads, taking the first entry at
 * each level: strategy, materials group, then material. ContentInfo and its small holders carry
 * one material's content objects, parsed field by field.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.model.ReadSettings;
import app.ui.util.CommonUtils;

public class AdResponse implements Serializable {

    /**
     * False until the JSON constructor finishes without an exception; the no-argument constructor
     * leaves it false.
     */
    public boolean valid = false;

    /** The raw response text, handed on as it came to pages that parse it themselves. */
    public String body;

    /**
     * Read from "ad_type_new"; 1 is the only value for which getImageUrls collects images.
     */
    public int adType;
    public ComposeAds adInfo;
    public ad.AdBean adBean;
    public ReadSettings abTest;
    public ExtraMaterials extra;

    /**
     * A null object marks the reply invalid and leaves every field unset. The steps run in order,
     * so if parseSwitchConfig or ComposeAds throws, valid becomes false while fields already
     * assigned, such as adType, keep their values.
     */
    public AdResponse(JSONObject jsonObject) {
        if (jsonObject == null) {
            this.valid = false;
            return;
        }
        try {
            jsonObject.optString("ad_page_type");
            adType = jsonObject.optInt("ad_type_new");

            JSONObject jsonAbTest = jsonObject.optJSONObject("ad_abtest");
            abTest = CommonUtils.parseSwitchConfig(jsonAbTest);

            JSONObject jsonAd = jsonObject.optJSONObject("afd");
            adInfo = new ComposeAds(jsonAd);

            this.valid = true;
        } catch (Exception e) {
            this.valid = false;
        }
    }

    public AdResponse() {
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * True when getImageUrls yields at least one URL or when getFirstAdItem finds an item. With
     * adType 2, only the item path can make it true.
     */
    public boolean hasAd() {
        return getImageUrls().size() != 0 ||
                !TextUtils.isEmpty("") ||
                getFirstAdItem() != null;
    }

    /**
     * Returns a new list, never null. For adType 1 it follows the first strategy, that strategy's
     * first materials group and that group's first material, then copies the material's images.
     * Any missing or empty level returns the empty list, and any other adType always gives an
     * empty list.
     */
    public List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        if (1 == adType) {
            if (adInfo == null) {
                return imageUrls;
            }
            List<NovelVideoStrategy> strategies = adInfo.ads;
            if (strategies == null || strategies.size() == 0) {
                return imageUrls;
            }
            NovelVideoStrategy strategy = strategies.get(0);
            if (strategy == null) {
                return imageUrls;
            }
            List<ExtraMaterials> extraMaterialsList = strategy.adInfos;
            if (extraMaterialsList == null || extraMaterialsList.size() == 0) {
                return imageUrls;
            }
            ExtraMaterials extraMaterials = extraMaterialsList.get(0);
            if (extraMaterials == null) {
                return imageUrls;
            }
            List<AdInfo> adInfoList = extraMaterials.materials;
            if (adInfoList == null || adInfoList.size() == 0) {
                return imageUrls;
            }
            AdInfo adInfo = adInfoList.get(0);
            if (adInfo == null) {
                return imageUrls;
            }
            List<String> urls = adInfo.images;
            if (urls != null && urls.size() > 0) {
                imageUrls.addAll(urls);
            }
        }
        return imageUrls;
    }

    /**
     * Follows the same first-element path as getImageUrls, but for any adType, and returns the
     * material's getValidEncourage result. A missing or empty level at any step returns null.
     */
    public AdItem getFirstAdItem() {
        if (adInfo == null) {
            return null;
        }
        List<NovelVideoStrategy> strategies = adInfo.ads;
        if (strategies == null || strategies.size() == 0) {
            return null;
        }
        NovelVideoStrategy strategy = strategies.get(0);
        if (strategy == null) {
            return null;
        }
        List<ExtraMaterials> extraMaterialsList = strategy.adInfos;
        if (extraMaterialsList == null || extraMaterialsList.size() == 0) {
            return null;
        }
        ExtraMaterials extraMaterials = extraMaterialsList.get(0);
        if (extraMaterials == null) {
            return null;
        }
        List<AdInfo> adInfoList = extraMaterials.materials;
        if (adInfoList == null || adInfoList.size() == 0) {
            return null;
        }
        AdInfo adInfo = adInfoList.get(0);
        if (adInfo == null) {
            return null;
        }

        return adInfo.getValidEncourage();
    }

    /**
     * Walks the same path and returns the same value as getFirstAdItem.
     */
    public AdItem findFirstAdItem(){
        if (adInfo == null) {
            return null;
        }
        List<NovelVideoStrategy> strategies = adInfo.ads;
        if (strategies == null || strategies.size() == 0) {
            return null;
        }
        NovelVideoStrategy strategy = strategies.get(0);
        if (strategy == null) {
            return null;
        }
        List<ExtraMaterials> extraMaterialsList = strategy.adInfos;
        if (extraMaterialsList == null || extraMaterialsList.size() == 0) {
            return null;
        }
        ExtraMaterials extraMaterials = extraMaterialsList.get(0);
        if (extraMaterials == null) {
            return null;
        }
        List<AdInfo> adInfoList = extraMaterials.materials;
        if (adInfoList == null || adInfoList.size() == 0) {
            return null;
        }
        AdInfo adInfo = adInfoList.get(0);
        if (adInfo == null) {
            return null;
        }

        return adInfo.getValidEncourage();
    }

    /**
     * The content of one ad material (its "content" object): title and icon, landing and
     * download links, and the extra link shown under the ad. Missing parts stay null.
     */
    public static class ContentInfo implements Serializable {
        public Meta meta;
        public Header header;
        public Extra extra;
        public Detail detail;
        public Source source;
        public Link link;

        public ContentInfo() {
        }

        /**
         * A null content returns with every part null. Each sub-object is built only when its key
         * holds a JSON object, so absent parts stay null. Inside a built part, keys that are
         * missing come back from optString as empty strings.
         */
        public ContentInfo(JSONObject content) {
            if (content == null) {
                return;
            }
            JSONObject obj = content.optJSONObject("meta");
            if (obj != null) {
                meta = new Meta();
                meta.title = obj.optString("title");
                meta.iconUrl = obj.optString("icon_url");
                meta.description = obj.optString("description");
            }
            obj = content.optJSONObject("header");
            if (obj != null) {
                header = new Header();
                header.id = obj.optString("id");
                header.url = obj.optString("url");
                header.title = obj.optString("title");
            }
            obj = content.optJSONObject("extra");
            if (obj != null) {
                extra = new Extra();
                extra.name = obj.optString("name");
                extra.title = obj.optString("title");
                extra.url = obj.optString("url");
            }
            obj = content.optJSONObject("detail");
            if (obj != null) {
                detail = new Detail();
                detail.name = obj.optString("name");
                detail.icon = obj.optString("icon");
                detail.downloadUrl = obj.optString("download_url");
                detail.deepLink = obj.optString("deep_link");
                detail.landingUrl = obj.optString("landing_url");
            }
            obj = content.optJSONObject("source");
            if (obj != null) {
                source = new Source();
                source.url = obj.optString("url");
            }
            obj = content.optJSONObject("link");
            if (obj != null) {
                link = new Link();
                link.apkName = obj.optString("apk_name");
                link.downloadUrl = obj.optString("download_url");
                link.packageName = obj.optString("package_name");
                link.deeplink = obj.optString("deeplink");
            }
        }
    }

    /**
     * Title, icon URL and description taken from the "meta" object.
     */
    public static class Meta implements Serializable {
        public String title;
        public String iconUrl;
        public String description;
    }

    public static class Header implements Serializable {
        public String id;
        public String url;
        public String title;
    }

    public static class Extra implements Serializable {
        public String name;
        public String title;
        public String url;
    }

    /**
     * Name, icon, download link, deep link and landing URL taken from the "detail" object.
     */
    public static class Detail implements Serializable {
        public String name;
        public String icon;
        public String downloadUrl;
        public String deepLink;
        public String landingUrl;
    }

    public static class Source implements Serializable {
        public String url;
    }

    /**
     * APK name, download URL, package name and deeplink taken from the "link" object.
     */
    public static class Link implements Serializable {
        public String apkName;
        public String downloadUrl;
        public String packageName;
        public String deeplink;
    }
}
