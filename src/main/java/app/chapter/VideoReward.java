/*
 * Holds a reward video's reward type, amount, text and retry count, parsed from JSON; a null
 * object leaves every field at its default.
 */
package app.chapter;

import java.io.Serializable;

import org.json.JSONObject;

public class VideoReward implements Serializable {
    public String rewardType;
    public String rewardNum;
    public String doc;
    public int retryCount;
    public int retryNum;

    public VideoReward() {

    }

    public VideoReward(JSONObject data) {
        if (data == null) {
            return;
        }

        // The explicit empty defaults keep these three fields non-null when their keys are
        // missing.
        rewardType = data.optString("reward_type", "");
        rewardNum = data.optString("reward_num", "");
        doc = data.optString("doc", "");
        int el = data.optInt("video_judge_time");
        try {
             // retry_num is parsed from its string form: "3" sets both retry fields to 3, while a
             // missing or non-numeric value throws and leaves both at 0.
             retryCount = retryNum = Integer.valueOf(data.optString("retry_num"));
        } catch (Exception e) {
            this.retryNum = 0;
        }
    }
}
