/*
 * Key listener that sends back and menu key releases to the popup's animated dismiss and consumes
 * them.
 */
package app.novel.pay2;

import android.view.KeyEvent;
import android.view.View;

public class PopupBackKeyListener implements View.OnKeyListener {
    public final PayPopupWindow popup;

    public PopupBackKeyListener(PayPopupWindow instance) {
        popup = instance;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP gives one dismiss per press. Key-downs and all other keys
        // return false and pass on.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                popup.dismiss();
                return true;
            }
        }
        return false;
    }
}
