/*
 * Dialog button handler that dismisses the dialog first and then finishes the guide activity, so
 * the two close together.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideOkListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public NovelGuideOkListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
