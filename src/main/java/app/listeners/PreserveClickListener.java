/*
 * Handles the continue button on the reserved screen. If nothing has been reserved yet, it sends a
 * reservation and marks the activity reserved when the server accepts it. It then logs the click
 * and moves on without waiting.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import java.util.HashMap;

import api.ApiClient;
import event.EventTracker;
import callback.SuccessCallback;
import app.voice.ui.ClickListenerBase;

/** 预约继续奖励 */
public class PreserveClickListener extends ClickListenerBase {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public PreserveClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View clickView) {
        if (!activity.reserved) {
            // 未预约时先提交预约
            ApiClient apiClient = ApiClient.Holder.INSTANCE;
            String tagId = activity.advertInfo.getTagId();
            HashMap map = new HashMap<>();
            map.put("tagId", tagId);
            // The reserved flag is set only on success, so after a failed request it stays false
            // and the next tap sends the reservation again.
            apiClient.service.reserve(apiClient.buildBody(map)).enqueue(new SuccessCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    SpeechVoiceMultipleRewardReservedActivity.setReserved(PreserveClickListener.this.activity, true);
                }
            });
        }
        // The event is logged and goNext runs at once, before any reservation reply arrives.
        EventTracker.track("preserve_proceed_click");
        // 跳转
        activity.goNext(0);
    }
}
