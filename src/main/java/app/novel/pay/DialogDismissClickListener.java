/*
 * Click handler that forwards every click on its view to the dismiss method of the payment popup
 * controller, which is the only state it holds.
 */
package app.novel.pay;

import android.view.View;

/**
 * 对话框关闭点击监听器
 *
 * 实现 View.OnClickListener 接口
 *
 * 职责：
 * - 点击关闭弹窗
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final PayPopupController dialog;

    public DialogDismissClickListener(PayPopupController controller) {
        this.dialog = controller;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
