/*
 * Click handler on the single-chapter view. It hides the view's panel and then records the
 * clickChapterBuyYhPage stat in TtsStats.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import tts.TtsStats;

/**
 * 单章节支付View点击监听器
 *
 * 实现 View.OnClickListener 接口
 *
 * 职责：
 * - 点击隐藏面板并上报点击统计
 */
public class PaySingleClickListener implements View.OnClickListener {
    public final PaySingleView singleView;

    public PaySingleClickListener(PaySingleView view) {
        this.singleView = view;
    }

    @Override
    public void onClick(View view) {
        PaySingleView.hidePanel(singleView);
        TtsStats.getInstance().clickChapterBuyYhPage();
    }
}
