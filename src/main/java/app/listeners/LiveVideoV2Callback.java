/*
 * Takes the over-page reply for the live video page, keeps it and its request time on the
 * activity, and shows the live view built from the ad detail and that reply.
 */
package app.listeners;

import com.xlx.speech.http.RequestError;
import com.xlx.speech.voicereadsdk.bean.VideoLiveBean;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import network.RequestCallback;

public class LiveVideoV2Callback implements RequestCallback {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveVideoV2Callback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OverPageResult p = (OverPageResult) o;
        activity.overPageResult = p;
        activity.requestTime = p.getRequestTime();
        // overPageResult must be assigned before this call, because the bean reads it from the
        // activity field.
        activity.showLive(new VideoLiveBean(activity.adDetail, activity.overPageResult));
    }

    @Override
    public void onError(RequestError error) {
    }

}
