/*
 * Dialog button handler that finishes the guide activity without calling dismiss on the dialog,
 * unlike the OK listener.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideExitListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public NovelGuideExitListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
