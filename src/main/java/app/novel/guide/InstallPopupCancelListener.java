/*
 * Cancel handler for the install popup. It closes the guide activity, clears the pending flag
 * DialogManager keeps for this gid, and reports a cancel click stat.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.dialog.DialogManager;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

public class InstallPopupCancelListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final String gid;

    public InstallPopupCancelListener(NovelFloatGuideActivity activity, String gid) {
        this.activity = activity;
        this.gid = gid;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
        // The gid given at construction selects which entry's pending flag is set to false.
        DialogManager.getInstance().setPending(false, this.gid);
        NovelStatUtils.sendAdStat(ClickThrottle.getStatSource(false), "click", "install_popup",
                "cancel", null, null, null);
    }
}
