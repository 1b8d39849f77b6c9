package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;

import app.book.ChapterInfo;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import app.novel.pay.PaySingleBuyFailedRunnable;
import app.novel.pay.PaySingleBuySuccessRunnable;
import app.novel.pay.PaySingleChapterPurchaseCallback;
import app.novel.pay.PaySingleClickListener;
import app.novel.pay.PaySingleViewClickForwarder;
import app.novel.pay.PaySingleViewListener;
import app.novel.pay.PaySingleViewToggleClick;
import app.novel.pay2.BuyMode;
import app.novel.pay2.PayController;
import app.novel.pay2.PayPanelListener;
import app.novel.pay2.PayPreviewPanel;

/**
 * Listen-mode page that buys the chapter being read aloud: its price, the discount, the auto-buy
 * switch and the buy button. A purchase the balance can't cover opens the recharge panel.
 */
public class PaySingleView extends LinearLayout {
    public ChapterInfo chapterInfo;
    public long bookId;
    public long chapterId;
    public app.chapter.ChapterInfo.BuyInfo buyConfig;
    public PayPreviewPanel previewPanel;
    public PayPanelListener panelListener;
    public LoadingView progressView;
    public boolean autoBuy;
    public TextView autoBuyView;
    public TextView countView;
    public TextView priceView;
    public TextView originView;
    public TextView discountView;
    public TextView beanDiscountView;
    public Button buyButton;
    public View.OnClickListener onClickListener;

    public PaySingleView(Context context) {
        this(context, null);
    }

    public PaySingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panelListener = new PaySingleViewListener(this);
        autoBuy = AutoBuySettings.isAutoBuyEnabled();
        TextView closeView = new TextView(context);
        closeView.setText(R.string.novel_tts_pay_close);
        closeView.setOnClickListener(new PaySingleViewClickForwarder(this));
        addView(closeView);
        countView = new TextView(context);
        addView(countView);
        priceView = new TextView(context);
        addView(priceView);
        originView = new TextView(context);
        addView(originView);
        discountView = new TextView(context);
        discountView.setOnClickListener(new PaySingleClickListener(this));
        addView(discountView);
        beanDiscountView = new TextView(context);
        addView(beanDiscountView);
        autoBuyView = new TextView(context);
        autoBuyView.setOnClickListener(new PaySingleViewToggleClick(this));
        addView(autoBuyView);
        updateAutoBuyView(this);
        buyButton = new Button(context);
        buyButton.setText(R.string.novel_pay_preview_chapter_pay);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        addView(buyButton);
        progressView = new LoadingView(context);
        progressView.setVisibility(View.GONE);
        addView(progressView);
    }

    /**
     * Sends the purchase of this chapter; the answer comes back to PaySingleChapterPurchaseCallback.
     */
    public final void buy() {
        progressView.setVisibility(View.VISIBLE);
        Float price = buyConfig != null ? Float.valueOf(buyConfig.costBeans) : null;
        String cid = chapterInfo != null ? NovelUtility.getJsonString(chapterInfo.extraInfo, "cid") : "";
        PayController.getInstance().requestBuy(String.valueOf(bookId), cid, price,
                "tts", new PaySingleChapterPurchaseCallback(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * The balance and the number of chapters the price is for.
     */
    public void bindData(int beanCount, int chapterCount) {
        countView.setText(getContext().getString(R.string.novel_tts_pay_balance, beanCount, chapterCount));
        ensurePanel(this);
    }

    public void bindDetail(String price, String origin, String discount, String beanDiscount) {
        priceView.setText(price);
        originView.setText(origin);
        discountView.setText(discount);
        beanDiscountView.setText(beanDiscount);
    }

    public static void updateAutoBuyView(PaySingleView view) {
        view.autoBuyView.setText(view.autoBuy ? R.string.novel_tts_pay_auto_buy_on : R.string.novel_tts_pay_auto_buy_off);
    }

    public static boolean isAutoBuy(PaySingleView view) {
        return view.autoBuy;
    }

    public static void setAutoBuy(PaySingleView view, boolean autoBuy) {
        view.autoBuy = autoBuy;
    }

    /**
     * The purchase request failed: the page stays for another try.
     */
    public static void refreshPayState(PaySingleView view) {
        view.post(new PaySingleBuyFailedRunnable(view));
    }

    /**
     * The server answered the purchase with its status: the chapter was bought.
     */
    public static void showStatusError(PaySingleView view) {
        view.post(new PaySingleBuySuccessRunnable(view));
    }

    /**
     * Opens the half-screen recharge panel for what the balance can't cover.
     */
    public static void dismissPopup(PaySingleView view, boolean isBuyButton, String source) {
        view.progressView.setVisibility(View.GONE);
        ensurePanel(view);
        view.previewPanel.halfBuyShown = isBuyButton;
        view.previewPanel.purchaseSource = source;
        view.previewPanel.showSection(BuyMode.HALFBUY, view.buyConfig);
    }

    /**
     * The recharge panel of this page, made once.
     */
    public static PayPreviewPanel ensurePanel(PaySingleView view) {
        if (view.previewPanel == null) {
            View root = view.getRootView();
            view.previewPanel = new PayPreviewPanel(view.getContext(),
                    root instanceof ViewGroup ? (ViewGroup) root : view, view.panelListener);
        }
        return view.previewPanel;
    }

    public static void hidePanel(PaySingleView view) {
        if (view.previewPanel != null) {
            view.previewPanel.hidePanelAndReset();
        }
    }

    public static ChapterInfo getChapterInfo(PaySingleView view) {
        return view.chapterInfo;
    }

    public static long getBookId(PaySingleView view) {
        return view.bookId;
    }

    public static long getChapterId(PaySingleView view) {
        return view.chapterId;
    }

    public static app.chapter.ChapterInfo.BuyInfo getBuyConfig(PaySingleView view) {
        return view.buyConfig;
    }

    public static PayPreviewPanel getPreviewPanel(PaySingleView view) {
        return view.previewPanel;
    }

    public static View getProgressView(PaySingleView view) {
        return view.progressView;
    }

    public static View.OnClickListener getOnClickListener(PaySingleView view) {
        return view.onClickListener;
    }
}
