/*
 * On a successful over-page response, stores the result on the live video activity and shows the
 * live view built from it and the ad detail. Errors are ignored.
 */
package app.listeners;

import com.xlx.speech.net.ApiException;
import com.xlx.speech.voicereadsdk.bean.VideoLiveBean;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

import callback.ResultCallback;

/** 成功结果回调 */
public class LiveVideoCallback implements ResultCallback {
    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveVideoCallback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException exception) {
    }

    @Override
    public void onSuccess(Object data) {
        activity.overPageResult = (OverPageResult) data;
        // The result is stored on the activity first, so the bean and later activity code hold the
        // same object.
        VideoLiveBean bean = new VideoLiveBean(activity.adDetail, activity.overPageResult);
        activity.showLive(bean);
    }
}
