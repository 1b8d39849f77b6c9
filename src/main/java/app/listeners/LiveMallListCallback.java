/*
 * Passes a successful mall list reply to the activity's showAccessory; anything not overridden
 * here is handled by SuccessCallback.
 */
package app.listeners;

import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveMallListActivity;
import callback.SuccessCallback;

public class LiveMallListCallback extends SuccessCallback {

    public final SpeechVoiceLiveMallListActivity activity;

    public LiveMallListCallback(SpeechVoiceLiveMallListActivity speechVoiceLiveMallListActivity) {
        this.activity = speechVoiceLiveMallListActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast throws ClassCastException if the reply is of any other type.
        LiveVideoAccessory resp = (LiveVideoAccessory) obj;
        activity.showAccessory(resp);
    }
}
