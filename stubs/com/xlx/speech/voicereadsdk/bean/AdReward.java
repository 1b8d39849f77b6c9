// Stands in for the outside voice-ad SDK (com.xlx.speech): the reward a user earns from an ad, as shown to them.
package com.xlx.speech.voicereadsdk.bean;

public class AdReward {
    public final String rewardInfo;

    public AdReward(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }
}
