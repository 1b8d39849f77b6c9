// Stands in for the outside voice-ad SDK (com.xlx.speech): what a live-video page shows, the ad and its over page.
package com.xlx.speech.voicereadsdk.bean;

import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class VideoLiveBean {
    public final SingleAdDetailResult adDetail;
    public final OverPageResult overPageResult;

    public VideoLiveBean(SingleAdDetailResult adDetail, OverPageResult overPageResult) {
        this.adDetail = adDetail;
        this.overPageResult = overPageResult;
    }
}
