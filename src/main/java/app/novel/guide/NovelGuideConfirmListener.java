/*
 * Confirm-button handler: runs the command in actionJson, if there is one, through the app's
 * command invoker. It then reports a confirm_button click, dismisses the dialog and finishes the
 * guide activity.
 */
package app.novel.guide;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONObject;

import runtime.AppContext;
import novel.ui.StatisticsLogger;

public class NovelGuideConfirmListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final String actionJson;

    public NovelGuideConfirmListener(NovelFloatGuideActivity activity, String actionJson) {
        this.activity = activity;
        this.actionJson = actionJson;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty actionJson skips the command; the statistic, dismiss and finish still
        // happen.
        if (!TextUtils.isEmpty(actionJson)) {
            try {
                AppContext.getCommandInvoker().invoke(activity.getApplicationContext(), new JSONObject(actionJson));
            } catch (Exception e) {
                // Bad JSON or a failing command is only logged, so the dialog closes either way.
                Log.e(NovelFloatGuideActivity.TAG, e.getMessage());
            }
        }
        StatisticsLogger.report("click", "confirm_button");
        dialog.dismiss();
        activity.finish();
    }
}
