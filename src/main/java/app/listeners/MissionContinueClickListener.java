/*
 * Handles the quit button on the mission-continue screen. It logs the click and reports the quit
 * request to the server. It then closes the whole ad flow, or shows a reward tip dialog once the
 * close count has reached its maximum. The dialog's confirm button sends a quit confirmation while
 * a loading dialog is shown, and its cancel button leaves the mission. Any exception along the way
 * falls back to closing every page.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.dialog.LoadingDialog;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

import java.util.HashMap;

import api.ApiClient;
import event.EventTracker;
import callback.EmptyCallback;
import helper.LoadingDialogCallback;
import helper.RewardHelper;
import popup.RewardTipDialog;
import util.AdFlowManager;
import app.voice.ui.ClickListenerBase;

/** 退出询问点击事件 */
public class MissionContinueClickListener extends ClickListenerBase {

    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public MissionContinueClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View clickView) {
        try {
            // 埋点
            EventTracker.track("keepexperience_ask_quit_click");

            String tagId = activity.continueInfo.getTagId();
            ApiClient apiClient = ApiClient.Holder.INSTANCE;
            HashMap map = new HashMap<>();
            map.put("tagId", tagId);
            // The ask-quit report uses an empty callback, so its outcome never changes what
            // happens next.
            apiClient.service.askQuit(apiClient.buildBody(map)).enqueue(new EmptyCallback<>());

            // 判断关闭次数是否已达到上限
            if (activity.continueInfo.getCloseTimes() >= activity.continueInfo.getCloseMaxTimes()) {
                final RewardTipDialog dialog = new RewardTipDialog(activity, activity.advertInfo.getRewardInfo());

                // 弹框确定按钮点击
                dialog.confirmListener = new ClickListenerBase() {
                    @Override
                    public void onViewClick(View clickView) {
                        RewardHelper loadingCallback = RewardHelper.Holder.INSTANCE;
                        SpeechVoiceMultipleRewardMissionContinueActivity activity = MissionContinueClickListener.this.activity;
                        String tagId = activity.continueInfo.getTagId();
                        // The loading dialog is shown before the request and handed, with the
                        // reward helper, to the callback that receives the quit-confirm response.
                        LoadingDialog loadingDialog = new LoadingDialog(activity);
                        loadingDialog.show();
                        LoadingDialogCallback loadingFailCallback = new LoadingDialogCallback(loadingCallback, loadingDialog);
                        ApiClient apiClient = ApiClient.Holder.INSTANCE;
                        HashMap map = new HashMap<>();
                        map.put("tagId", tagId);
                        apiClient.service.quitConfirm(apiClient.buildBody(map)).enqueue(loadingFailCallback);
                    }
                };
                // 弹窗内容
                String content = activity.continueInfo.getCloseTips();
                dialog.tipsText.setText(content);
                dialog.cancelListener = new ClickListenerBase() {
                    @Override
                    public void onViewClick(View clickView) {
                        SpeechVoiceMultipleRewardMissionContinueActivity.exitMission(MissionContinueClickListener.this.activity);
                    }
                };
                // Showing the dialog is skipped if the activity is already finishing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                AdFlowManager.Holder.INSTANCE.closeAll();
            }
        } catch (Throwable throwable) {
            // The catch covers the whole handler, so any exception, such as a null continueInfo or
            // advertInfo, ends in closeAll instead of propagating.
            AdFlowManager.Holder.INSTANCE.closeAll();
        }
    }
}
