/*
 * Tells the owning reward page that a dialog was dismissed, whatever closed it, so the page can
 * react once the dialog is gone.
 */
package app.listeners;

import android.content.DialogInterface;

import com.xlx.speech.page.RewardPage;

/**
 * 弹窗关闭时通知页面
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final RewardPage owner;

    public DialogDismissListener(RewardPage owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.onDialogDismiss();
    }
}
