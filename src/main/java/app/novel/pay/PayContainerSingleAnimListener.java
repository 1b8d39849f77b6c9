/*
 * Animation listener that acts when its animation ends. It hides the single-chapter view and the
 * preview view together and resets the buy text to the buy-this-chapter label.
 */
package app.novel.pay;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/**
 * 支付容器视图单章节页动画监听器
 *
 * 实现 Animation.AnimationListener
 *
 * 触发点：动画结束回调
 *
 * 职责：
 * - 隐藏视图并更新标题
 */
public class PayContainerSingleAnimListener implements Animation.AnimationListener {
    public final PayContainerView containerView;

    public PayContainerSingleAnimListener(PayContainerView view) {
        this.containerView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Unlike the multi-page listener, which shows the preview, this one hides both views. Its
        // start and repeat callbacks do nothing.
        PayContainerView.getSingleView(containerView).setVisibility(View.GONE);
        PayContainerView.getBuyTextView(containerView).setText("购买本章");
        PayContainerView.getPreviewView(containerView).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
