// Stands in for the outside voice-ad SDK (com.xlx.speech): the answer to an experience-time check.
package com.xlx.speech.voicereadsdk.bean.resp;

public class ExperienceCheckResult {
    public boolean result;
    public int needSecond;
    public int tipsSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getTipsSecond() {
        return tipsSecond;
    }
}
