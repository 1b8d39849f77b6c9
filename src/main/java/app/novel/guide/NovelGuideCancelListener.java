/*
 * Cancel-button handler for a guide dialog: reports a cancel_button click statistic, dismisses the
 * dialog, then finishes the guide activity.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.ui.StatisticsLogger;

public class NovelGuideCancelListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public NovelGuideCancelListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatisticsLogger.report("click", "cancel_button");
        // Dismissing before finish keeps the dialog from staying attached to an activity that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }
}
