/*
 * When the dialog is dismissed, finishes the guide activity and then tells the shared
 * DialogManager, passing false and the dismissSource given at construction.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.dialog.DialogManager;

public class NovelGuideDismissCallback implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;
    /**
     * Text handed unchanged to notifyDismiss on each dismiss.
     */
    public final String dismissSource;

    public NovelGuideDismissCallback(NovelFloatGuideActivity activity, String dismissSource) {
        this.activity = activity;
        this.dismissSource = dismissSource;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
        DialogManager.getInstance().notifyDismiss(false, dismissSource);
    }
}
