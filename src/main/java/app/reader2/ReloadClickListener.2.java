/*
 * Wraps another click listener. When one is set, each click calls S on the o instance's val$a and
 * then passes the click on, with no read-access check.
 */
package app.reader2;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$o;

public class ReloadClickListener implements View.OnClickListener {
    public final ZLAndroidWidget$o owner;
    public final View.OnClickListener listener;

    public ReloadClickListener(ZLAndroidWidget$o owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.owner.val$a.S();
            this.listener.onClick(v);
        }
    }
}
