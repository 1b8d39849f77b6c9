/*
 * Animation listener that switches the container from the multi-chapter view to the preview view
 * once its animation ends. It also sets the buy text to the multi-chapter purchase label.
 */
package app.novel.pay;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/**
 * 支付容器视图多章节页动画监听器
 *
 * 实现 Animation.AnimationListener
 *
 * 触发点：动画结束回调
 *
 * 职责：
 * - 切换显示预览页
 */
public class PayContainerMultiAnimListener implements Animation.AnimationListener {
    public final PayContainerView containerView;

    public PayContainerMultiAnimListener(PayContainerView view) {
        this.containerView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The work waits for the end callback, so the multi view stays visible while it animates.
        // The start and repeat callbacks need no action.
        PayContainerView.getMultiView(containerView).setVisibility(View.GONE);
        // After this swap, the label offers the multi-chapter purchase while the preview is
        // showing.
        PayContainerView.getBuyTextView(containerView).setText("多章购买");
        PayContainerView.getPreviewView(containerView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
