/*
 * Forwards each click to the listener stored on the PayMultiView, reading it again on every click,
 * so a listener set or cleared later is used and a null one makes the click do nothing.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewClickForwarder implements View.OnClickListener {
    public final PayMultiView multiView;

    public PayMultiViewClickForwarder(PayMultiView multiView) {
        this.multiView = multiView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PayMultiView.getOnClickListener(this.multiView) != null) {
            PayMultiView.getOnClickListener(this.multiView).onClick(v);
        }
    }
}
