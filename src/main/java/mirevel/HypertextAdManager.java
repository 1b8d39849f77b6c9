/*
 * Serves hypertext ads in the reader from a process-wide instance. loadAd answers from cachedAds
 * when it can, drops calls for a key already in flight, and otherwise starts a HypertextAdTask
 * whose AdDataCallback later fills the cache. Both paths end in the same action: reporting a click
 * and opening the ad's deep link or jump URL, or reporting a show. The text getters all read the
 * first material of the first ad item, and saveWordList persists a fetched word list, with a
 * fallback string when the list is empty.
 */
package mirevel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.book.ReaderManager;
import app.chapter.AdInfo;
import app.chapter.AdResponse;
import app.chapter.ComposeAds;
import app.chapter.ExtraMaterials;
import app.chapter.NovelVideoStrategy;
import app.ui.util.CommonUtils;

import adtask.HypertextAdTask;

import prefs.PreferenceStore;

import adlog.AdPage;
import adstat.AdPosition;
import adstat.AdStatistics;

import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import runtime.AppContext;

public class HypertextAdManager {
    public volatile static HypertextAdManager INSTANCE;

    /**
     * Tasks in flight keyed by ad key; an entry lives from loadAd until AdDataCallback succeeds or
     * fails, and blocks duplicate requests meanwhile.
     */
    public HashMap<String, HypertextAdTask> requests = new HashMap<>(6);
    /**
     * Responses by ad key, filled by AdDataCallback on success except for adType 2.
     */
    public HashMap<String, AdResponse> cachedAds = new HashMap<>();
    /**
     * Passed to every HypertextAdTask this instance creates.
     */
    public String tag;
    // the book whose hypertext words are loaded, its words and the ones already shown
    public String bookId;
    public java.util.HashSet<String> words = new java.util.HashSet<>();
    public java.util.HashSet<String> shownWords = new java.util.HashSet<>();

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create a single
     * instance.
     */
    public static HypertextAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HypertextAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HypertextAdManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 功能描述：设置是否显示超文本广告。
     * <p>
     * 参数说明：
     * @param showHypertext 布尔值，表示是否显示超文本广告。
     * <p>
     * 返回值说明：无返回值。
     * <p>
     * 注意事项：调用该方法后，将会更新应用的配置选项。
     */
    public void setShowHypertext(boolean showHypertext) {
        // Stored as the text true or false under show_hypertext_ad.
        ReaderManager.getInstance(AppContext.getAppContext())
                .setStringOption("show_hypertext_ad", String.valueOf(showHypertext));
    }

    /**
     * 功能描述：请求广告数据并根据条件决定是否立即展示广告。
     * <p>
     * 参数说明：
     * @param adKey 广告的唯一标识符，用于获取或请求广告数据。
     * @param showNow 布尔值，表示是否需要立即展示广告。
     * <p>
     * 返回值说明：
     * 该方法没有返回值。
     * <p>
     * 注意事项：
     * - 如果 adKey 已在请求中，则不执行任何操作。
     * - 若广告数据已缓存且需要立即展示，则会上报点击事件并处理相应的跳转链接。
     * - 若广告数据未缓存，则会发送请求并在成功后处理广告展示。
     */
    public void loadAd(final String adKey, final boolean showNow) {
        // Example: a cached key with showNow false only reports a show and returns. An uncached
        // key that is already being requested returns at once, so this second call's showNow is
        // lost and the first call's callback decides.
        if (cachedAds.containsKey(adKey)) {
            // 已经有广告缓存
            AdResponse adResponse = cachedAds.get(adKey);
            if (showNow) {
                reportClick(adResponse);

                String deepLink = getThirdText(adResponse);
                String jumpUrl = getLastText(adResponse);

                // The deep link wins over the jump URL; with neither, the click is still reported
                // but nothing opens.
                if (!TextUtils.isEmpty(deepLink)) {
                    CommonUtils.openScheme(deepLink);
                } else if (!TextUtils.isEmpty(jumpUrl)) {
                    CommonUtils.openAdLink(jumpUrl, getSecondText(adResponse),
                            getFirstText(adResponse), getGid(adResponse));
                }
            } else {
                reportShow(adResponse);
            }

            return;
        } else if (requests.containsKey(adKey)) {
            // 如果正在请求，则不再请求
            return;
        }

        HypertextAdTask request = new HypertextAdTask(tag, adKey);
        // The task is registered and its callback attached before execute, so a repeat call while
        // the task runs finds the key and returns, and the callback is in place before any result
        // arrives.
        requests.put(adKey, request);
        request.callback = new AdDataCallback(this, adKey, showNow);
        request.execute();
    }

    /**
     * 功能描述：获取第一个广告项并返回其详细信息。
     * <p>
     * 参数说明：
     * @param response 广告响应对象，包含广告信息。
     * <p>
     * 返回值说明：
     * 返回 AdInfo 对象，如果未找到相关信息则返回 null。
     */
    public final AdInfo getFirstItemDetail(AdResponse response) {
        // Returns the first AdInfo of the first ad item, or null when that item or its materials
        // list is missing or empty.
        ExtraMaterials firstItem = getFirstItem(response);
        if (firstItem != null) {
            if (firstItem.materials != null && !firstItem.materials.isEmpty()) {
                return firstItem.materials.get(0);
            }
        }
        return null;
    }

    /**
     * 功能描述：获取第一个广告项的函数。
     * <p>
     * 参数说明：
     * @param response 广告响应对象，包含广告数据。
     * <p>
     * 返回值说明：
     * 返回一个 ExtraMaterials 对象，表示广告数据中的第一个项；如果没有找到，则返回 null。
     */
    public final ExtraMaterials getFirstItem(AdResponse response) {
        // Walks response.adInfo.ads[0].adInfos[0]; a null or empty step anywhere gives null, so
        // the getters below also return null for partial responses.
        if (response != null) {
            ComposeAds adInfo = response.adInfo;
            if (adInfo != null) {
                List<NovelVideoStrategy> ads = adInfo.ads;
                if (ads != null && !ads.isEmpty()) {
                    NovelVideoStrategy video = ads.get(0);
                    if (video != null) {
                        List<ExtraMaterials> materials = video.adInfos;
                        if (materials != null && !materials.isEmpty()) {
                            return video.adInfos.get(0);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The four text getters map the first AdInfo: first to userImg, second to name, third to
     * deeplinkCmd and last to jumpUrl. getGid reads extraValue of the first item instead.
     */
    public final String getFirstText(AdResponse response) {
        AdInfo data = getFirstItemDetail(response);
        if (data != null) {
            return data.userImg;
        }
        return null;
    }

    public final String getSecondText(AdResponse response) {
        AdInfo data = getFirstItemDetail(response);
        if (data != null) {
            return data.name;
        }
        return null;
    }

    public final String getThirdText(AdResponse response) {
        AdInfo data = getFirstItemDetail(response);
        if (data != null) {
            return data.deeplinkCmd;
        }
        return null;
    }

    public final String getGid(AdResponse response) {
        ExtraMaterials data = getFirstItem(response);
        return data != null ? data.extraValue : null;
    }

    public final String getLastText(AdResponse response) {
        AdInfo data = getFirstItemDetail(response);
        if (data != null) {
            return data.jumpUrl;
        }
        return null;
    }

    /**
     * 保存单词列表到内部存储和 SharedPreferences
     * 
     * 参数说明：
     * @param jsonData String 类型，传入的 JSON 数据，包含单词列表
     * @param word String 类型，列表为空时改为保存的内容
     * 
     * 返回值说明：无返回值
     * 
     * 注意事项：
     * - 如果传入的 JSON 数据中有单词列表且不为空，则将其保存到内部存储和 SharedPreferences 中
     * - 如果单词列表为空且 word 非空，则只将 word 保存到内部存储中
     */
    public final void saveWordList(String jsonData, String word) {
        try {
            // Malformed or null jsonData throws here and is only printed, so neither the list nor
            // the word fallback is saved. Example: {"list":[]} with word x saves x under
            // request_word_data only.
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                // 保存所有单词到内部存储
                ReaderManager.getInstance(AppContext.getAppContext())
                        .setStringOption("request_word_data", jsonData);
                // A non-empty list goes both to the reader options and to the NOVEL_SP_AD
                // preferences; the preferences write is skipped when that store has no preferences
                // object.
                SharedPreferences sp = PreferenceStore.getInstance("NOVEL_SP_AD").preferences;
                if (null != sp) {
                    sp.edit().putString("key_hypertext_word_list", jsonData).apply();
                }
            } else if (!TextUtils.isEmpty(word)) {
                // 保存 word 到内部存储
                ReaderManager.getInstance(AppContext.getAppContext())
                        .setStringOption("request_word_data", word);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告点击统计
     * 
     * 参数说明：
     * @param data 广告响应对象，包含广告的相关信息。
     * 
     * 返回值说明：
     * 无返回值。
     */
    public final void reportClick(AdResponse data) {
        // Sends the generic click stat first, even when the response holds no ad item, then sends
        // the per-ad click with the first item's extraValue when one exists.
        NovelStatUtils.sendAdStat(
                ClickThrottle.getStatSource(false),
                "click",
                "afd",
                "1577",
                "addetailurl",
                null,
                null);

        // 统计点击
        ExtraMaterials dataParam = getFirstItem(data);
        if (dataParam != null) {
            AdStatistics.onClick(AdPage.NOVELDETAIL, AdPosition.TITLE, dataParam.extraValue);
        }

        AdInfo detail = getFirstItemDetail(data);
        if (detail == null) {
            return;
        }
        JSONArray monitorUrl = detail.monitorUrl;
        if (monitorUrl == null) {
            return;
        }
        // Walks monitorUrl, skipping entries that are not objects or have no click_url.
        for (int i = 0; i < monitorUrl.length(); i++) {
            JSONObject json = monitorUrl.optJSONObject(i);
            if (json == null) {
                continue;
            }
            String clickUrl = json.optString("click_url");
            if (TextUtils.isEmpty(clickUrl)) {
                continue;
            }
            if (TextUtils.isEmpty(clickUrl)) {
                continue;
            }
        }
    }

    /**
     * 功能描述：上报广告展示事件并处理广告统计逻辑。
     * <p>
     * 参数说明：
     * @param data 广告响应数据，包含广告的相关信息。
     * <p>
     * 返回值说明：无返回值。
     */
    public final void reportShow(AdResponse data) {
        // Mirrors reportClick with show events: the generic show stat always goes out, and the
        // per-ad show only when a first item exists.
        NovelStatUtils.sendAdStat(
                ClickThrottle.getStatSource(false),
                "show",
                "afd",
                "1577",
                null,
                null,
                null);

        // 统计展示
        ExtraMaterials dataParam = getFirstItem(data);
        if (dataParam != null) {
            AdStatistics.onShow(AdPage.NOVELDETAIL, AdPosition.TITLE, dataParam.extraValue);
        }

        AdInfo detail = getFirstItemDetail(data);
        if (detail == null) {
            return;
        }
        JSONArray monitorUrl = detail.monitorUrl;
        if (monitorUrl == null) {
            return;
        }
        // The same walk over monitorUrl as in reportClick, keyed on show_url.
        for (int i = 0; i < monitorUrl.length(); i++) {
            JSONObject json = monitorUrl.optJSONObject(i);
            if (json == null) {
                continue;
            }

            String showUrl = json.optString("show_url");
            if (TextUtils.isEmpty(showUrl)) {
                continue;
            }
            if (TextUtils.isEmpty(showUrl)) {
                continue;
            }
        }
    }

    /**
     * Static accessor for the in-flight map, used by AdDataCallback; it returns the raw HashMap.
     */
    public static HashMap getRequests(HypertextAdManager manager) {
        return manager.requests;
    }
}
