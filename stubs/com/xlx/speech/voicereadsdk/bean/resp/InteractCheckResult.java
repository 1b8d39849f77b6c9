// Stands in for the outside voice-ad SDK (com.xlx.speech): the answer to an interaction (lottery) check.
package com.xlx.speech.voicereadsdk.bean.resp;

public class InteractCheckResult {
    public int userTimes;
    public int needTimes;
    public boolean advertIsSuccess;

    public int getUserTimes() {
        return userTimes;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    public boolean isAdvertIsSuccess() {
        return advertIsSuccess;
    }
}
