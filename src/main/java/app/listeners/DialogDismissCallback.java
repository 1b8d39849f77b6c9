/*
 * Dialog button callback that resumes the live page and then dismisses the dialog it was built
 * with.
 */
package app.listeners;

import com.xlx.speech.dialog.PermissionDialog;
import com.xlx.speech.page.LivePage;

/**
 * <p>Description: 弹窗按钮回调，恢复页面并关闭弹窗
 */
public class DialogDismissCallback implements PermissionDialog.OnClickCallback {

    public final LivePage host;
    public final PermissionDialog dialog;

    public DialogDismissCallback(LivePage host, PermissionDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(PermissionDialog permissionDialog) {
        host.resume();
        // This dismisses the dialog stored at construction, which need not be the permissionDialog
        // argument passed to onClick.
        dialog.dismiss();
    }
}
