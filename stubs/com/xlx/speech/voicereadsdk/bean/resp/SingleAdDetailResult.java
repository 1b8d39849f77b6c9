// Stands in for the outside voice-ad SDK (com.xlx.speech): the detail of one voice ad, as its server sends it.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

public class SingleAdDetailResult implements Serializable {
    public String adId;
    public String logId;
    public String openLogId;
    public String packageName;
    public float icpmOne;
    public boolean multipleReward;
    /** Reward text per step, and the rate and unit rewards are counted in. */
    public java.util.Map<String, String> rewardMap;
    public java.util.Map<String, String> rewardConfig;
    public AdvertGoodsInfo advertGoods;
    public String downloadTipsText;

    public boolean isMultipleReward() {
        return multipleReward;
    }
}
