package ttsui;

/**
 * Told what the user does in a read-aloud dialog: confirm, cancel, the "no more reminders" toggle,
 * the VIP button, the dialog's result and its dismissal.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();

    void onToggle(boolean open);

    void onVipClick();

    void onResult(Object data);

    void onDismiss();
}
