// Stands in for the outside voice-ad SDK (com.xlx.speech): the landing ("over") page data its server sends.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

public class OverPageResult implements Serializable {
    public String buttonMsg;
    public long requestTime;

    public String getButtonMsg() {
        return buttonMsg;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String appIcon;
    public String appName;
    public String adIntroduce;
    public String appButton;
    public String sponsorLogo;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public String getAppButton() {
        return appButton;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }
}
