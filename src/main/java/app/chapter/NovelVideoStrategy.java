/*
 * Builds ad entries and reward data from a JSON object. As a side effect of construction, it
 * writes the force_strategy JSON and a first-seen timestamp to the default shared preferences. A
 * JSONException silently skips every remaining step.
 */
package app.chapter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.offline.AutoBuySettings;
import runtime.AppContext;

/**
 * 在线小说激励视频策略返回结果
 *
 */
public class NovelVideoStrategy {

    // 广告位ID + 广告配置
    public List<ExtraMaterials> adInfos;
    // 视频激励的奖励信息
    public VideoReward rewardInfo;

    public NovelVideoStrategy() {}

    public NovelVideoStrategy(JSONObject jsonObject) {
        // Null input leaves both fields null and writes no preferences.
        if (jsonObject == null) {
            return;
        }
        try {

            jsonObject.optString("locCode");
            // adInfo is required. If it is missing, getJSONArray throws and the exception is
            // caught below, so adInfos stays null and nothing is saved.
            JSONArray jsonArray = jsonObject.getJSONArray("adInfo");
            adInfos = new ArrayList<>();
            // If one element fails, adInfos keeps the entries built so far and the later steps are
            // skipped.
            for (int i=0; i<jsonArray.length(); i++){
                JSONObject singleJsonObj = jsonArray.getJSONObject(i);
                    ExtraMaterials adInfo = new ExtraMaterials(singleJsonObj);
                adInfos.add(adInfo);
            }
            // reward_info is optional, and rewardInfo stays null when it is absent.
            JSONObject videoRewardJsonObj = jsonObject.optJSONObject("reward_info");
            if(videoRewardJsonObj != null){
                rewardInfo = new VideoReward(videoRewardJsonObj);
            }

            //  强制策略
            JSONObject forceJsonObj = jsonObject.optJSONObject("force_strategy");
            // A missing force_strategy stores "", overwriting any earlier saved value.
            String forceStrategyStr = "";
            if(forceJsonObj!=null) {
                forceStrategyStr = forceJsonObj.toString();
            }
            //  将jsonStr存在Pref
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(AppContext.getContext())
                    .edit();
            editor.putString("novel_video_force_strategy", forceStrategyStr);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();

            //  强制策略首次获得时间，存preference
            if(AutoBuySettings.getVideoForceFirstGetProtectTime()==0L){
                long firstForceStrategyTime = System.currentTimeMillis();
                //  存入Pref
                SharedPreferences.Editor editor1 = PreferenceManager
                        .getDefaultSharedPreferences(AppContext.getContext())
                        .edit();
                editor1.putLong("novel_video_force_first_get_protect_time", firstForceStrategyTime);
                editor1.apply();
            }

        } catch (JSONException e) {

        }

    }

}
