/*
 * Dismiss listener that finishes the guide activity whenever the dialog it is set on is dismissed,
 * whether by a button, a back press or code.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideDialogCloser implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;

    public NovelGuideDialogCloser(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
