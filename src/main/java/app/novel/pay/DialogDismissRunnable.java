/*
 * Runnable that closes the payment popup. When the controller's popup window exists, it first
 * releases the anchor view in NovelStorage and then dismisses the window.
 */
package app.novel.pay;

import app.novel.reader.NovelStorage;

/**
 * 对话框关闭Runnable
 *
 * 实现 Runnable 接口
 *
 * 职责：
 * - 释放锚点view
 * - 关闭支付页面
 */
public class DialogDismissRunnable implements Runnable {
    public final PayPopupController dialog;

    public DialogDismissRunnable(PayPopupController controller) {
        this.dialog = controller;
    }

    @Override
    public void run() {
        // A null window means nothing is showing, so the anchor is left untouched.
        if (dialog.popupWindow != null) {
            NovelStorage.releaseAnchor(dialog.parentView);
            dialog.popupWindow.dismiss();
        }
    }
}
