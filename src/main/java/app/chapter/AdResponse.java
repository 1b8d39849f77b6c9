package app.chapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.model.ReadSettings;
import app.ui.util.CommonUtils;

public class AdResponse {

    public boolean valid = false;

    public int adType;
    public ComposeAds adInfo;
    public ReadSettings abTest;

    /**
     * A null input leaves valid false; any exception during parsing also leaves it false, so check
     * isValid before using the fields.
     */
    public AdResponse(JSONObject jsonObject) {
        if (jsonObject == null) {
            this.valid = false;
            return;
        }
        try {
            // Read but discarded; only the fields assigned below persist.
            jsonObject.optString("ad_page_type");
            adType = jsonObject.optInt("ad_type_new");

            JSONObject jsonAbTest = jsonObject.optJSONObject("ad_abtest");
            abTest = CommonUtils.parseSwitchConfig(jsonAbTest);

            JSONObject jsonAd = jsonObject.optJSONObject("afd");
            // Built even when "afd" is absent, in which case ComposeAds receives null.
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
     * The middle test is always false because it checks a constant empty string; the result rests
     * on image URLs or a first ad item.
     */
    public boolean hasAd() {
        return getImageUrls().size() != 0 ||
                !TextUtils.isEmpty("") ||
                getFirstAdItem() != null;
    }

    /**
     * Returns image URLs only when adType is 1, walking the first element at every level; any null
     * or empty level yields an empty, never null, list.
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
     * Follows the first element at each level down to an AdInfo and returns its valid encourage
     * item, or null at the first missing level.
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
     * Same walk and result as getFirstAdItem.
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
}
