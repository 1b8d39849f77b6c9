/*
 * Click handler that closes the menu popup it holds. Each click dismisses that popup. The popup is
 * the only state this listener keeps.
 */
package app.novel.pay;

import android.view.View;

/**
 * 对话框取消点击监听器
 *
 * 实现 View.OnClickListener 接口
 *
 * 职责：
 * - 点击关闭菜单窗口
 */
public class DialogCancelClickListener implements View.OnClickListener {
    public final PayMenuPopupWindow holder;

    public DialogCancelClickListener(PayMenuPopupWindow holder, PayPopupController controller) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dismiss();
    }
}
