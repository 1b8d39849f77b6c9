/*
 * On the permission dialog's close, dismisses the dialog kept at construction rather than the one
 * passed in, and then calls the activity tracker's exitAll.
 */
package app.listeners;

import app.voice.ui.ActivityTracker;
import com.xlx.speech.dialog.PermissionDialog;
import com.xlx.speech.view.PageController;

public class DialogCloseCallback implements PermissionDialog.OnCloseListener {

    public final PermissionDialog dialog;

    public DialogCloseCallback(PageController controller, PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClose(PermissionDialog dialog) {
        this.dialog.dismiss();
        ActivityTracker.Holder.INSTANCE.exitAll();
    }

}
