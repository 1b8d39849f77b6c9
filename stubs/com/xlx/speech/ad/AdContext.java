// Stands in for the outside voice-ad SDK (com.xlx.speech): an ad being shown and the screen it is shown in.
package com.xlx.speech.ad;

import android.content.Context;

import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class AdContext {
    public final SingleAdDetailResult adDetail;
    public final Context context;

    public AdContext(SingleAdDetailResult adDetail, Context context) {
        this.adDetail = adDetail;
        this.context = context;
    }
}
