/*
 * Handles the server reply to a task submission. The reply is parsed with Gson as BeanDefault, and
 * an unparseable reply notifies state 603. A code of 200 marks the task completed; for the view's
 * current task it also informs a WapActivity and hides the tip view. The result is then recorded
 * per task key or broadcast, and other codes do nothing.
 */
package app.wap;

import android.view.View;

import novel.ad.ResultCallback;

import cn.sealh.model.ReadConfig;
import cn.sealh.wapsdk.WapActivity;
import cn.sealh.wapsdk.WapManager;
import cn.sealh.wapsdk.WapView;
import cn.sealh.wapsdk.bean.BeanDefault;
import cn.sealh.wapsdk.bean.TaskState;

import com.google.gson.Gson;

public class TaskCallback implements ResultCallback {
    public final WapView webView;
    public final ReadConfig.ReadState taskState;
    public final boolean autoNext;
    public final String taskKey;

    public TaskCallback(WapView wv, ReadConfig.ReadState ts, boolean auto, String key) {
        this.webView = wv;
        this.taskState = ts;
        this.autoNext = auto;
        this.taskKey = key;
    }

    @Override
    public void onResponse(String str) {
        BeanDefault bd = null;
        try {
            bd = new Gson().fromJson(str, BeanDefault.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == bd) {
            WapManager.getInstance().notifyState(603);
            return;
        }

        if (bd.getCode() == 200) {
            taskState.completed = true;
            // Without a read config, the completed flag is still set but none of the steps below
            // run.
            if (webView.readConfig == null) {
                return;
            }
            if (webView.readConfig.getReadState().taskId.equals(taskState.taskId)) {
                if (this.webView.context instanceof WapActivity) {
                    ((WapActivity) this.webView.context).onTaskFinished(taskState);
                }
                webView.taskTipView.setVisibility(View.GONE);
            }
            // setCountdown(0) cancels pending ticks and marks the countdown finished without
            // calling onFinished, so CountdownWapController does not submit this task again;
            // progress is filled from the total for any task.
            if (autoNext) {
                //任务完成后的回调
                if (webView.readConfig.getReadState().taskId.equals(taskState.taskId)) {
                    ((CountdownController) webView.countdown).setCountdown(0);
                }

                taskState.progress = taskState.total;
                taskState.remaining = 0;
            }

            // Mode 1 stores the result under the task key as TaskState(1, message); every other
            // mode notifies state 200 through WapManager.
            if (webView.mode == 1) {
                webView.taskStates.put(taskKey, new TaskState(1, bd.getMsg()));
            } else {
                WapManager.getInstance().notifyState(200);
            }
        }
    }

    @Override
    public void onFailure(int state) {
        // Failure state 700 is ignored; any other state records TaskState(3, "") under the task
        // key.
        switch (state) {
            case 700:
                break;
            default:
                webView.taskStates.put(taskKey, new TaskState(3, ""));
        }
    }
}
