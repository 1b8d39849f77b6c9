/*
 * Dialog button handler that finishes the guide activity it was built with, whichever button index
 * arrives.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class CloseActivityListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public CloseActivityListener(NovelFloatGuideActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
