/*
 * Wraps another click listener. When one is set, a click first calls S on the o instance's val$a
 * if the read access state is NOT_PAY, then passes the click on; with no listener, clicks do
 * nothing.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import android.view.View;


import app.book.ReadAccessState;

public class PaymentClickListener implements View.OnClickListener {

    public final ZLAndroidWidget.o owner;
    public final View.OnClickListener listener;
    public final ReadAccessState payState;

    public PaymentClickListener(ZLAndroidWidget.o owner, View.OnClickListener listener, ReadAccessState payState) {
        this.owner = owner;
        this.listener = listener;
        this.payState = payState;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            if (this.payState == ReadAccessState.NOT_PAY) {
                this.owner.val$a.S();
            }
            this.listener.onClick(v);
        }
    }
}
