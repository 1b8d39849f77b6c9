/*
 * Dismiss listener whose only action is to finish the guide activity, whatever caused the dialog
 * to close.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideDismissFinisher implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;

    public NovelGuideDismissFinisher(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
