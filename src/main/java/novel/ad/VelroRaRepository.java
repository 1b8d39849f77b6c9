/*
 * Holds process-wide ad state for the reader: a stack of preloaded ad responses, two maps of ad
 * details, a loading flag and a listener, all static and reached through one shared instance.
 * startPreload stores the request parameter and calls preload. preload skips the request while a
 * load is running, when no tries remain, or when the stack already holds enough ads. Otherwise it
 * sends either a pirate-ad request or a remote-ad request and passes the outcome to callback
 * objects built from the same arguments. The pirate-ad path turns each returned item into an
 * AdResponse, pushes the usable ones onto the stack, and reports the first one to the caller.
 * Separate loaders start reward-ad tasks tagged with a page type, and clearAll resets all shared
 * state.
 */
package novel.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.book.BookInfo;
import app.model.ImageCache;
import app.chapter.AdItem;
import app.chapter.AdResponse;
import app.chapter.ComposeAds;
import app.chapter.ExtraMaterials;
import app.chapter.NovelVideoStrategy;
import app.novel.model.ReadSettings;
import network.BaseAdapterHolder;
import network.NetMode;
import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelUtility;
import app.novel.request.NovelRequest;
import app.novel.response.PirateAdItem;
import app.novel.response.PirateAdMaterial;
import app.novel.response.PirateAdResponse;
import app.novel.task.RemoteAdTask;
import app.novel.task.RewardAdTask;
import util.AdUtils;
import app.reader.ad.ReaderDataHolder;
import novel.flow.FlowRecord;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public final class VelroRaRepository {

    /**
     * Shared instance; the static bridges at the end of the file take an instance explicitly
     * instead.
     */
    public static final VelroRaRepository instance = new VelroRaRepository();
    /**
     * Preloaded ads waiting to be shown; preload compares its size with the requested depth before
     * loading more.
     */
    public static Stack<AdResponse> pendingAds = new Stack<>();
    // keyed by "<id>-<position>"
    public static ConcurrentHashMap<String, AdInfo> adsByKey = new ConcurrentHashMap<>();
    /**
     * Ads keyed by id alone, so a later cacheAd call with the same id replaces the earlier entry;
     * getAdExtra reads from this map.
     */
    public static ConcurrentHashMap<String, AdInfo> adsByName = new ConcurrentHashMap<>();
    /**
     * Set by preload before a request is sent and checked first on every preload call; within this
     * file only clearAll sets it back to false.
     */
    public static volatile boolean loading;
    /**
     * Sent as the "query" field of a pirate-ad request unless the current book is hijacked, in
     * which case the book name replaces it.
     */
    public static String query = "";
    /**
     * Stored by startPreload and passed to AdGate.buildLogJson for each remote-ad request.
     */
    public static String requestParam = "";
    public static ReaderLoadParams listener;

    public final void startPreload(boolean usePirateAd, String param) {
        requestParam = param;
        // The target depth is 3 for pirate ads and 1 otherwise; each load round uses one of as
        // many tries.
        int depth = usePirateAd ? 3 : 1;
        // For example, startPreload(true, p) calls preload(true, 3, 3), which with an empty stack
        // asks the server for three banners.
        preload(usePirateAd, depth, depth);
    }

    /**
     * Resets every static field except query and requestParam, so a caller-supplied query survives
     * a clear.
     */
    public final void clearAll() {
        pendingAds.clear();
        adsByKey.clear();
        adsByName.clear();
        listener = null;
        loading = false;
        NovelLogger.debug("noveladrepository clear");
    }

    public final void setListener(ReaderLoadParams params) {
        listener = params;
    }

    public final ReaderLoadParams getListener() {
        return listener;
    }

    /**
     * Entries without an id are dropped silently.
     */
    public final void cacheAd(AdInfo adInfo) {
        if (adInfo != null && adInfo.id != null && !TextUtils.isEmpty(adInfo.id)) {
            adsByName.put(adInfo.id, adInfo);
        }
    }

    public final AdInfo getCachedAd(String adId) {
        if (adId != null && !TextUtils.isEmpty(adId)) {
            return adsByName.get(adId);
        }
        return null;
    }

    /**
     * Evicts each non-empty image URL of the response from the shared image cache.
     */
    public final void removeAdCache(AdResponse adResponse) {
        for (String urlStr : adResponse.getImageUrls()) {
            if (!TextUtils.isEmpty(urlStr)) {
                ImageCache.instance.remove(urlStr);
            }
        }
        adResponse.getImageUrls();
        // The first item's cover URL is evicted separately; an ad without a video item has none.
        AdItem firstItem = adResponse.getFirstAdItem();
        String imageUrl = firstItem != null ? firstItem.videoInfo.coverUrl : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageCache.instance.remove(imageUrl);
        }
    }

    public final void setQuery(String q) {
        query = q;
    }

    /**
     * maxPending is both the stack depth at which loading stops and, for pirate ads, the number of
     * banners requested; remainingRetries is carried into the callbacks so that a failed round can
     * call preload again with fewer tries.
     */
    public final void preload(final boolean usePirateAd, final int maxPending, final int remainingRetries) {
        if (loading) {
            return;
        }
        if (remainingRetries <= 0) {
            return;
        }
        // With an empty stack this check never stops a load, even when maxPending is zero.
        if (!pendingAds.isEmpty() && pendingAds.size() >= maxPending) {
            return;
        }
        // Set before the request starts, so any preload call made while this round is pending
        // returns at the first check.
        loading = true;
        if (usePirateAd) {
            VelroRaUtils.reportEncodeReaderStat("preloading");
        } else {
            VelroRaUtils.reportBookAdStat("preloading");
        }
        if (usePirateAd) {
            loadPirateAd(maxPending, new NovelLoadCallback(this, usePirateAd, maxPending, remainingRetries), new NovelRetryHandler(this, usePirateAd, maxPending, remainingRetries));
        } else {
            loadRemoteAd(new NovelLoadHandler(this, usePirateAd, maxPending, remainingRetries), new NovelFailRetry(this, usePirateAd, maxPending, remainingRetries));
        }
    }

    /**
     * The body is duplicated in loadTtsReward and loadTtsMultiRolesReward; only the page_type
     * value and the handler class differ.
     */
    public final void loadChapterEndReward(ResultCallback onResult, RetryCallback onRetry) {
        String extraInfo = AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp());
        // The log JSON is rebuilt and its extra_info is replaced by an object holding only
        // page_type; if parsing fails, extraInfo keeps the plain log JSON built above.
        try {
            String temJson = AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp());
            JSONObject tObject = new JSONObject(temJson);
            JSONObject textObject = new JSONObject();
            textObject.put("page_type", "na_chapter_end_reward");
            tObject.put("extra_info", textObject);
            extraInfo = tObject.toString();
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
        BaseAdapterHolder task = new RewardAdTask(extraInfo);
        FlowRecord flowRecord = NovelStatUtils.getEventSender().startFlow("932");
        task.callback = new AdResultHandler(this, onRetry, flowRecord, onResult);
        // When the task cannot start, the retry callback runs at once on the caller's thread, and
        // the flow record started above is never passed to a handler.
        if (!task.execute()) {
            onRetry.onFail();
        }
    }

    public final void loadTtsReward(ResultCallback onResult, RetryCallback onRetry) {
        String extraInfo = AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp());
        try {
            String temJson = AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp());
            JSONObject tObject = new JSONObject(temJson);
            JSONObject textObject = new JSONObject();
            textObject.put("page_type", "na_tts_reward");
            tObject.put("extra_info", textObject);
            extraInfo = tObject.toString();
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
        BaseAdapterHolder task = new RewardAdTask(extraInfo);
        FlowRecord flowRecord = NovelStatUtils.getEventSender().startFlow("932");
        task.callback = new AdRequestHandler(this, onRetry, flowRecord, onResult);
        if (!task.execute()) {
            onRetry.onFail();
        }
    }

    public final void loadTtsMultiRolesReward(ResultCallback onResult, RetryCallback onRetry) {
        String extraInfo = AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp());
        try {
            String temJson = AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp());
            JSONObject tObject = new JSONObject(temJson);
            JSONObject textObject = new JSONObject();
            textObject.put("page_type", "na_tts_multiroles_reward");
            tObject.put("extra_info", textObject);
            extraInfo = tObject.toString();
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
        BaseAdapterHolder task = new RewardAdTask(extraInfo);
        FlowRecord flowRecord = NovelStatUtils.getEventSender().startFlow("932");
        task.callback = new AdLoadHandler(this, onRetry, flowRecord, onResult);
        if (!task.execute()) {
            onRetry.onFail();
        }
    }

    /**
     * Same as the reward loaders, but the log JSON is sent without a page_type.
     */
    public final void loadAd(ResultCallback onResult, RetryCallback onRetry) {
        BaseAdapterHolder task = new RewardAdTask(AdGate.buildLogJson("" + NovelUtility.getCatalogTimestamp()));
        FlowRecord flowRecord = NovelStatUtils.getEventSender().startFlow("932");
        task.callback = new AdFetchHandler(this, onRetry, flowRecord, onResult);
        if (!task.execute()) {
            onRetry.onFail();
        }
    }

    /**
     * Uses requestParam from the last startPreload call; results go through AdStackHandler with
     * the flow record started here.
     */
    public final void loadRemoteAd(final ResultCallback<AdResponse> onResult, final RetryCallback onRetry) {
        BaseAdapterHolder task = new RemoteAdTask(AdGate.buildLogJson(requestParam));
        FlowRecord flowRecord = NovelStatUtils.getEventSender().startFlow("932");
        task.callback = new AdStackHandler(this, onRetry, flowRecord, onResult);
        if (!task.execute()) {
            onRetry.onFail();
        }
    }

    public final void loadPirateAd(final int pendingCount, final ResultCallback<AdResponse> onResult, final RetryCallback onRetry) {
        FlowRecord record = NovelStatUtils.getEventSender().startFlow("932");
        int protocolVersionCode = NetMode.protocolVersion;
        String str = query;
        JSONObject jSONObject = null;
        try {
            // Only JSONException is caught; in that case the request is still sent with whatever
            // jSONObject holds at that point, which may be null.
            jSONObject = new JSONObject(AdGate.buildFullInfoJson());
            JSONObject obj = jSONObject.optJSONObject("novel");
            obj.put("query", str);
            obj.put("adbanner_num", pendingCount);
            BookInfo bi = ReaderDataHolder.repository.currentBook;
            if (bi != null) {
                // For a hijacked book the gid is sent empty, and the author and book name identify
                // it instead; otherwise the gid is sent and query keeps the stored value.
                if (bi.hijacked) {
                    obj.put("gid", "");
                    obj.put("author", bi.author);
                    obj.put("query", bi.name);
                    obj.put("fromaction", "hijack");
                } else {
                    obj.put("gid", bi.gid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelRequest.send("piratedad", protocolVersionCode, jSONObject, PirateAdResponse.class, new ResultCallback<PirateAdResponse>() {

            @Override
            public void onResult(PirateAdResponse response) {
                // Runs with the parsed response; a null response leads to the failure branch
                // below.
                ArrayList<AdResponse> arrayList = new ArrayList<>();
                if (response != null) {
                    for (PirateAdItem item : response.items) {
                        AdResponse augAd = new AdResponse();
                        augAd.adType = 1;
                        ReadSettings readSettings = null;
                        ComposeAds composeAds = null;
                        // All materials of one item are converted into a single
                        // NovelVideoStrategy, which becomes the only entry of the ComposeAds; an
                        // item without materials leaves adInfo null.
                        if (item != null && item.materials != null && item.materials.size() != 0) {
                            composeAds = new ComposeAds();
                            composeAds.ads = new ArrayList();
                            NovelVideoStrategy videoStrategy = null;
                            if (item.materials != null && item.materials.size() != 0) {
                                videoStrategy = new NovelVideoStrategy();
                                videoStrategy.adInfos = new ArrayList();
                                for (PirateAdMaterial material : item.materials) {
                                    videoStrategy.adInfos.add(ExtraMaterials.convert(material));
                                }
                            }
                            composeAds.ads.add(videoStrategy);
                        }
                        augAd.adInfo = composeAds;
                        augAd.valid = true;
                        if (augAd.isValid()) {
                            PirateAdResponse.SwitchConfig switchConfig = response.switchConfig;
                            if (switchConfig != null) {
                                readSettings = new ReadSettings();
                                PirateAdResponse.FirstSwitch firstSwitch = switchConfig.first;
                                if (firstSwitch != null) {
                                    readSettings.showTts = "on".equals(firstSwitch.status);
                                    // A first switch with seconds = 5 stores 5000 here.
                                    readSettings.fontSize = switchConfig.first.seconds * 1000;
                                }
                                PirateAdResponse.SecondSwitch secondSwitch = switchConfig.second;
                                if (secondSwitch != null) {
                                    readSettings.showNext = "on".equals(secondSwitch.status);
                                }
                                PirateAdResponse.ThirdSwitch thirdSwitch = switchConfig.third;
                                if (thirdSwitch != null) {
                                    readSettings.showPrev = "on".equals(thirdSwitch.status);
                                }
                                PirateAdResponse.FourthSwitch fourthSwitch = switchConfig.fourth;
                                if (fourthSwitch != null) {
                                    readSettings.showMenu = "on".equals(fourthSwitch.status);
                                }
                            }
                            augAd.abTest = readSettings;
                            // Only ads that pass AdUtils.isAdUsable are kept; the rest are dropped
                            // without calling the retry callback for each one.
                            if (AdUtils.isAdUsable(augAd)) {
                                arrayList.add(augAd);
                            }
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    for (AdResponse ad : arrayList) {
                        // Pushed in response order, so the last usable item ends on top of the
                        // stack, while the caller receives the first one.
                        pendingAds.push(ad);
                    }
                    NovelLogger.info("VelroRaRepository", new StringBuilder("loadPirateAdFromServer success:").append(arrayList.size()).toString());
                    onResult.onResult(arrayList.get(0));
                } else {
                    NovelLogger.info("VelroRaRepository", "loadPirateAdFromServer error: ad data is not valid");
                    onRetry.onFail();
                }
                // Timing and the "adsuccess" stat are reported after both branches, including when
                // no item was usable.
                VelroRaUtils.reportEncodeReaderTime(record);
                VelroRaUtils.reportEncodeReaderStat("adsuccess");
            }
        }, new PirateAdFailureHandler(this, onRetry, record));
    }

    /**
     * Keyed by id and position, so the same id can be cached once per position; getIndexedAd and
     * removeIndexedAd rebuild the same key, for example "42-3".
     */
    public final void cacheIndexedAd(AdInfo adInfo) {
        if (adInfo != null && adInfo.id != null && !TextUtils.isEmpty(adInfo.id)) {
            adsByKey.put(adInfo.id + "-" + adInfo.position, adInfo);
        }
    }

    public final AdInfo getIndexedAd(String adId, int position) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        return adsByKey.get(adId + "-" + position);
    }

    public final void removeIndexedAd(String adId, int position) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        adsByKey.remove(adId + "-" + position);
    }

    /**
     * Linear scan of adsByKey for an entry whose id equals key1 and whose secondaryKey equals
     * key2; if several match, the one returned depends on the map's iteration order, and an empty
     * key returns null.
     */
    public final AdInfo findAd(String key1, String key2) {
        AdInfo info = null;
        if (key1 != null && !TextUtils.isEmpty(key1) && key2 != null && !TextUtils.isEmpty(key2)) {
            Iterator it = adsByKey.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                AdInfo info1 = (AdInfo) entry.getValue();
                if (key1.equals(info1.id) && key2.equals(info1.secondaryKey)) {
                    info = info1;
                    break;
                }
            }
        }
        return info;
    }

    /**
     * Looks only in adsByName, so ads stored only with cacheIndexedAd yield null.
     */
    public final String getAdExtra(String adId) {
        AdInfo adInfo;
        String result = null;
        if (adId != null && !TextUtils.isEmpty(adId) && (adInfo = getCachedAd(adId)) != null) {
            result = adInfo.extra;
        }
        return result;
    }

    // Static bridges to the instance methods
    public static void callRemoveAdCache(VelroRaRepository repository, AdResponse adResponse) {
        repository.removeAdCache(adResponse);
    }

    /**
     * Lets code outside the instance restart a preload round, for example with one fewer remaining
     * try.
     */
    public static void callPreload(VelroRaRepository repository, boolean usePirateAd, int maxPending, int remainingRetries) {
        repository.preload(usePirateAd, maxPending, remainingRetries);
    }

}
