// Stands in for the outside voice-ad SDK (com.xlx.speech): the ad and app a report is about.
package com.xlx.speech.voicereadsdk.bean.req;

import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class BaseAppInfo {
    public String adId;
    public String logId;
    public String packageName;

    public static BaseAppInfo createFromSingleAdDetail(SingleAdDetailResult detail) {
        BaseAppInfo info = new BaseAppInfo();
        if (detail != null) {
            info.adId = detail.adId;
            info.logId = detail.logId;
            info.packageName = detail.packageName;
        }
        return info;
    }
}
