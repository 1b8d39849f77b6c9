/*
 * Click handler that passes each click on to whatever outside listener the container view
 * currently holds.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/**
 * 支付容器点击转发监听器
 *
 * 实现 View.OnClickListener
 *
 * 职责：
 * - 转发点击事件给外部监听器
 */
public class PayContainerClickDelegate implements View.OnClickListener {
    public final PayContainerView containerView;

    public PayContainerClickDelegate(PayContainerView view) {
        this.containerView = view;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up at click time, so a listener set after this delegate was
        // attached still receives clicks. With none set, the click is dropped.
        if (PayContainerView.getClickListener(containerView) != null) {
            PayContainerView.getClickListener(containerView).onClick(view);
        }
    }
}
