/*
 * Runnable that sets the minimum width of the multi-chapter view's inner width view to the anchor
 * view's current width.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多章节支付主视图最小宽度Runnable
 *
 * 实现 Runnable 接口
 *
 * 职责：
 * - 设置最小宽度（与锚点视图同宽）
 */
public class PayMultiMinWidthRunnable implements Runnable {
    public final PayMultiView multiView;

    public PayMultiMinWidthRunnable(PayMultiView view) {
        this.multiView = view;
    }

    @Override
    public void run() {
        // getWidth is 0 until the anchor has been laid out, so the copied minimum is only
        // meaningful when this runs after layout.
        PayMultiView.getMinWidthView(multiView).setMinimumWidth(PayMultiView.getAnchorView(multiView).getWidth());
    }
}
