/*
 * Finishes one HypertextAdManager ad request. On success it drops the key from the in-flight map
 * and caches the response unless its adType is 2. It then either reports a click and opens the
 * ad's link, or reports a show, as chosen when the request was made.
 */
package mirevel;

import android.text.TextUtils;

import app.chapter.AdResponse;
import app.ui.util.CommonUtils;

import net.TaskCallback;

/**
 * 广告数据回调类，处理广告数据请求的成功和失败回调。
 * <p>
 * 功能描述：
 * 请求成功时处理响应数据，请求失败时移除请求记录。
 * <p>
 * 参数说明：
 * - result: 广告请求的响应数据，类型为Object
 */
public class AdDataCallback implements TaskCallback {
    public final HypertextAdManager manager;
    public final String key;
    public final boolean showNow;

    @Override
    public void onFail() {
        // Removing the key on failure lets a later loadAd for it send a new request, since loadAd
        // skips keys still held in requests.
        manager.requests.remove(key);
    }

    @Override
    public void onSuccess(Object result) {
        // The task result must be an AdResponse; anything else throws ClassCastException before
        // the key is removed.
        AdResponse response = (AdResponse) result;
        HypertextAdManager.getRequests(manager).remove(key); // 移除请求记录
        if (response.adType != 2) {
            manager.cachedAds.put(key, response); // 类型为2的广告不缓存
        }
        if (showNow) {
            manager.reportClick(response); // 上报点击事件
            String deepLink = manager.getThirdText(response); // 获取深度链接
            String jumpUrl = manager.getLastText(response); // 获取跳转链接
            if (!TextUtils.isEmpty(deepLink)) {
                CommonUtils.openScheme(deepLink); // 打开深度链接
            } else if (!TextUtils.isEmpty(jumpUrl)) {
                CommonUtils.openAdLink(jumpUrl, manager.getSecondText(response), manager.getFirstText(response), manager.getGid(response)); // 打开跳转链接
            }
        } else {
            manager.reportShow(response); // 上报展示事件
        }
    }

    public AdDataCallback(HypertextAdManager manager, String key, boolean showNow) {
        this.manager = manager;
        this.key = key;
        this.showNow = showNow;
    }
}
