// Stands in for the outside voice-ad SDK (com.xlx.speech): the server's answer whether a live-video reward is earned.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

public class LiveCheckResult implements Serializable {
    public boolean result;
    /** 1 shows the reward popup. */
    public int showPopup;

    public boolean isResult() {
        return result;
    }

    public int getShowPopup() {
        return showPopup;
    }
}
