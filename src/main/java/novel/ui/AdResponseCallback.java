/*
 * Turns ad-loading results into a JSON page result and passes it, with the stored callback and
 * listener, to NovelStatUtils.buildPageJsonWithExtra. Both paths put the ad response string under
 * the key adResponse and wrap it with PageJsonFactory.createForIndex(data, 0). onAdSuccess also
 * records reward-ad tracking and a show statistic, depending on the type given at construction.
 */
package novel.ui;

import adapi.AdCallback;
import app.chapter.AdResponse;

import org.json.JSONException;
import org.json.JSONObject;

import reward.RewardAdTracker;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

public class AdResponseCallback implements AdCallback {

    /**
     * Chooses the extra tracking in onAdSuccess: 1 tracks and reports once, 2 does each twice, and
     * any other value adds none.
     */
    public final int type;

    public final scheme.CallbackHandler callback;

    public final entity.SchemeEntity listener;

    public AdResponseCallback(NovelJsHandler owner, int type, scheme.CallbackHandler callback, entity.SchemeEntity listener) {
        this.type = type;
        this.callback = callback;
        this.listener = listener;
    }


    @Override // ad.AdCallback
    public void onAdRawResponse(String adResponse) {
        // If building the JSON throws, jsonInternal stays null and that null is still passed on,
        // so the callback is always reached.
        JSONObject jsonInternal = null;
        try {
            JSONObject data = new JSONObject();
            data.put("adResponse", adResponse);
            jsonInternal = schemeresult.PageJsonFactory.createForIndex(data, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelStatUtils.buildPageJsonWithExtra(this.callback, this.listener, jsonInternal);
    }

    @Override // ad.AdCallback
    public void onAdSuccess(Object result) {
        // The result must be an AdResponse; any other type throws ClassCastException before the
        // callback runs.
        AdResponse response = (AdResponse) result;
        JSONObject jsonInternal = null;
        try {
            JSONObject data = new JSONObject();
            data.put("adResponse", response.body);
            jsonInternal = schemeresult.PageJsonFactory.createForIndex(data, 0);
            // Tracking sits inside the try after the put, so a JSONException from the put also
            // skips the tracking.
            if (this.type == 1) {
                RewardAdTracker.track(reward.RewardScene.ENTRANCE, null);
                NovelStatUtils.sendAdStat(ClickThrottle.getAdSource(true), "show", "afd", "1313", "addetailurl", null, "encourage");
            } else if (this.type == 2) {
                reward.RewardScene scene = reward.RewardScene.ENTRANCE;
                RewardAdTracker.track(scene, null);
                RewardAdTracker.track(scene, null);
                NovelStatUtils.sendAdStat(ClickThrottle.getAdSource(true), "show", "afd", "1313", "addetailurl", null, "encourage");
                NovelStatUtils.sendAdStat(ClickThrottle.getAdSource(true), "show", "afd", "1313", "addetailurl", null, "encourage");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelStatUtils.buildPageJsonWithExtra(this.callback, this.listener, jsonInternal);
    }
}
