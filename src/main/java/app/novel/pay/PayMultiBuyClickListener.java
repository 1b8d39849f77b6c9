/*
 * Click handler for the discount purchase on the multi-chapter view. It takes the discount from
 * the selected plan, or else from the current plan, and wraps it in a new BuyInfo. It then puts
 * the view into its loading state, starts the purchase and records the discount click.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.chapter.ChapterInfo;
import app.chapter.DiscountInfo;
import tts.TtsStats;

/**
 * 多章节支付优惠购买点击监听器
 *
 * 实现 View.OnClickListener 接口
 *
 * 职责：
 * - 处理购买优惠点击
 * - 构建 BuyInfo（含 DiscountInfo）并启动购买流程
 */
public class PayMultiBuyClickListener implements View.OnClickListener {
    public final PayMultiView multiView;

    public PayMultiBuyClickListener(PayMultiView view) {
        this.multiView = view;
    }

    @Override
    public void onClick(View view) {
        DiscountInfo discountInfo = null;
        // The selected plan wins over the current plan. When neither exists, or the chosen plan
        // has a null discount, the click does nothing: no loading state, no purchase and no stat.
        if (PayMultiView.getSelectedPlan(multiView) != null) {
            discountInfo = PayMultiView.getSelectedPlan(multiView).discount;
        } else if (PayMultiView.getCurrentPlan(multiView) != null) {
            discountInfo = PayMultiView.getCurrentPlan(multiView).discount;
        }
        if (discountInfo != null) {
            ChapterInfo.BuyInfo buyInfo = new ChapterInfo.BuyInfo();
            buyInfo.discount = discountInfo;
            // Loading is switched on before the purchase call, so the view is already in its
            // loading state when the purchase begins.
            PayMultiView.setLoading(multiView, true);
            PayMultiView.startPurchase(multiView, buyInfo);
            TtsStats.getInstance().clickMultiPurchaseDiscount();
        }
    }
}
