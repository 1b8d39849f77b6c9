/*
 * Finishes the guide activity when its dialog is dismissed for any reason, so the activity closes
 * together with the dialog.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideDialogExiter implements DialogInterface.OnDismissListener {


    public final NovelFloatGuideActivity activity;

    public NovelGuideDialogExiter(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
