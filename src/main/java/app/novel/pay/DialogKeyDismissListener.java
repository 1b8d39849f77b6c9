/*
 * Key listener that closes the menu popup when the Back or Menu key is released.
 */
package app.novel.pay;

import android.view.KeyEvent;
import android.view.View;

/**
 * 对话框按键关闭监听器
 *
 * 实现 View.OnKeyListener 接口
 *
 * 职责：
 * - 监听返回键/菜单键抬起，关闭菜单窗口
 */
public class DialogKeyDismissListener implements View.OnKeyListener {
    public final PayMenuPopupWindow holder;

    public DialogKeyDismissListener(PayMenuPopupWindow holder, PayPopupController controller) {
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up event counts. The matching key-down, and every other key, returns false
        // and passes on. Returning true consumes the release once the popup has been dismissed.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            holder.dismiss();
            return true;
        }
        return false;
    }
}
