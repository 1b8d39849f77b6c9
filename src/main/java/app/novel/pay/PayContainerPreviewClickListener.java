/*
 * Click handler on the preview control. It loads the container's bean and chapter counts into the
 * multi-chapter view, then asks the container to update its preview, so the update runs after the
 * new counts are bound.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/**
 * 支付容器预览按钮点击监听器
 *
 * 实现 View.OnClickListener
 *
 * 职责：
 * - 绑定数据并更新支付预览页
 */
public class PayContainerPreviewClickListener implements View.OnClickListener {
    public final PayContainerView containerView;

    public PayContainerPreviewClickListener(PayContainerView view) {
        this.containerView = view;
    }

    @Override
    public void onClick(View view) {
        PayContainerView.getMultiView(containerView).bindData(PayContainerView.getBeanCount(containerView), PayContainerView.getChapterCount(containerView));
        PayContainerView.updatePreview(containerView);
    }
}
