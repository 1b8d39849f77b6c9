/*
 * Quit-dialog button callback that dismisses the dialog, records a live quit click event and then
 * closes every page of the ad flow.
 */
package app.listeners;

import com.xlx.speech.dialog.PermissionDialog;
import com.xlx.speech.page.LivePage;

import event.EventTracker;
import util.AdFlowManager;

/** 退出弹窗按钮回调 */
public class LiveQuitCallback implements PermissionDialog.OnClickCallback {

    public final LivePage host;

    public LiveQuitCallback(LivePage host) {
        this.host = host;
    }

    @Override
    public void onClick(PermissionDialog permissionDialog) {
        permissionDialog.dismiss();
        EventTracker.track("live_quit_click");
        AdFlowManager.Holder.INSTANCE.closeAll();
    }
}
