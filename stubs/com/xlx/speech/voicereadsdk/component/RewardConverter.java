// Stands in for the outside voice-ad SDK (com.xlx.speech): turns an ad's reward table and its value into the reward shown.
package com.xlx.speech.voicereadsdk.component;

import com.xlx.speech.voicereadsdk.bean.AdReward;

import java.util.Map;

public class RewardConverter {
    /**
     * The reward of the given step from the ad's reward table (step -> text), or the ad's value
     * times the configured rate when the table has none; twice that for a multiple reward.
     */
    public static AdReward getReward(Map<String, String> rewardMap, Map<String, String> rewardConfig, float icpm, int step, boolean multiple) {
        String text = rewardMap != null ? rewardMap.get(String.valueOf(step)) : null;
        if (text == null) {
            float rate = 1f;
            if (rewardConfig != null && rewardConfig.get("rate") != null) {
                try {
                    rate = Float.parseFloat(rewardConfig.get("rate"));
                } catch (NumberFormatException e) {
                    rate = 1f;
                }
            }
            float amount = icpm * rate * (multiple ? 2 : 1);
            String unit = rewardConfig != null && rewardConfig.get("unit") != null ? rewardConfig.get("unit") : "";
            text = Math.round(amount) + unit;
        }
        return new AdReward(text);
    }
}
