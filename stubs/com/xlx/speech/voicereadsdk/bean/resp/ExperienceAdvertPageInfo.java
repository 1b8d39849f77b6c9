// Stands in for the outside voice-ad SDK (com.xlx.speech): the page info of an "experience" (multiple reward) ad.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

public class ExperienceAdvertPageInfo implements Serializable {
    public String enterTip;
    public String voiceUrlNoReadingReward;
    public String tagId;
    public String rewardInfo;
    public boolean experience;

    public String getEnterTip() {
        return enterTip;
    }

    public String getVoiceUrlNoReadingReward() {
        return voiceUrlNoReadingReward;
    }

    public String getTagId() {
        return tagId;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public boolean isExperience() {
        return experience;
    }
}
