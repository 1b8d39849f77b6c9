/*
 * Forwards each click to the listener stored on the PaySingleView, reading it again on every
 * click, so a listener set or cleared later is used and a null one makes the click do nothing.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleViewClickForwarder implements View.OnClickListener {
    public final PaySingleView singleView;

    public PaySingleViewClickForwarder(PaySingleView singleView) {
        this.singleView = singleView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PaySingleView.getOnClickListener(this.singleView) != null) {
            PaySingleView.getOnClickListener(this.singleView).onClick(v);
        }
    }
}
