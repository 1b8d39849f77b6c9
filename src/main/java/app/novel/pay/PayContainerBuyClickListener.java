/*
 * Click handler on the container's buy control. It hides the container layout and fills the
 * single-chapter view with the container's bean and chapter counts and its four price fields. It
 * then reports that the multi-purchase page was shown.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

import tts.TtsStats;

/**
 * 支付容器购买按钮点击监听器
 *
 * 实现 View.OnClickListener
 *
 * 职责：
 * - 隐藏容器布局，绑定支付页数据并上报展示统计
 */
public class PayContainerBuyClickListener implements View.OnClickListener {
    public final PayContainerView containerView;

    public PayContainerBuyClickListener(PayContainerView view) {
        this.containerView = view;
    }

    @Override
    public void onClick(View view) {
        PayContainerView.hideContainer(containerView);
        // Counts are bound before the price detail. Both read values held by the container view at
        // the moment of the click, so the single view shows whatever the container holds then.
        PayContainerView.getSingleView(containerView).bindData(PayContainerView.getBeanCount(containerView), PayContainerView.getChapterCount(containerView));
        PayContainerView.getSingleView(containerView).bindDetail(PayContainerView.getPriceValue(containerView),
                PayContainerView.getOriginPrice(containerView),
                PayContainerView.getDiscountPrice(containerView),
                PayContainerView.getBeanDiscount(containerView));
        TtsStats.getInstance().showMultiPurchasePage();
    }
}
