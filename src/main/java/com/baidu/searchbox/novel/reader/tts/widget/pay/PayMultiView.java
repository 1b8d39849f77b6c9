package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;

import java.util.List;

import app.book.ChapterInfo;
import app.chapter.BatchBuyInfo;
import app.chapter.BuyDetail;
import app.novel.pay.PayMultiBuyClickListener;
import app.novel.pay.PayMultiMinWidthRunnable;
import app.novel.pay.PayMultiPurchaseListener;
import app.novel.pay.PayMultiTabClickListener;
import app.novel.pay.PayMultiTextWatcher;
import app.novel.pay.PayMultiViewClickForwarder;
import app.novel.pay.PayMultiViewWidthSyncA;
import app.novel.pay.PayMultiViewWidthSyncB;
import app.novel.pay.PayMultiViewWidthSyncC;
import app.novel.pay.PayMultiViewWidthSyncD;
import app.novel.pay.PayMultiViewWidthSyncE;
import app.novel.pay2.BuyMode;
import app.novel.pay2.PayPanelListener;
import app.novel.pay2.PayPreviewPanel;

/**
 * Listen-mode page that buys several chapters at once: up to five plans from the server's batch
 * info (tabs), or a typed count up to the chapters left, with the price the server quotes for it.
 * A plan the balance covers is bought at once; otherwise the recharge panel opens.
 */
public class PayMultiView extends LinearLayout {
    public static final int TAB_COUNT = 5;

    public ChapterInfo chapterInfo;
    public long chapterId;
    public app.chapter.ChapterInfo.BuyInfo buyInfo;
    public BatchBuyInfo planInfo;
    public BatchBuyInfo.ChapterBuyDetail selectedPlan;
    public BuyDetail currentPlan;
    public int selectedCount;
    public int pendingCount;
    public int buyType;
    public int beanCount;
    public int chapterCount;
    public PayPreviewPanel previewPanel;
    public PayPanelListener panelListener;
    public View.OnClickListener onClickListener;
    public final TextView[] tabs = new TextView[TAB_COUNT];
    public final TextView[] tabTags = new TextView[TAB_COUNT];
    public TextView balanceView;
    public TextView priceView;
    public TextView saveView;
    public TextView hintView;
    public EditText inputView;
    public Button buyButton;
    public LoadingView loadingView;

    public PayMultiView(Context context) {
        this(context, null);
    }

    public PayMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panelListener = new PayMultiPurchaseListener(this);
        TextView closeView = new TextView(context);
        closeView.setText(R.string.novel_tts_pay_close);
        closeView.setOnClickListener(new PayMultiViewClickForwarder(this));
        addView(closeView);
        balanceView = new TextView(context);
        addView(balanceView);
        PayMultiTabClickListener tabClick = new PayMultiTabClickListener(this);
        for (int i = 0; i < TAB_COUNT; i++) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            tabTags[i] = new TextView(context);
            tabTags[i].setVisibility(View.GONE);
            cell.addView(tabTags[i]);
            tabs[i] = new TextView(context);
            tabs[i].setOnClickListener(tabClick);
            cell.addView(tabs[i]);
            cell.setVisibility(View.GONE);
            addView(cell);
        }
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.addTextChangedListener(new PayMultiTextWatcher(this));
        addView(inputView);
        hintView = new TextView(context);
        hintView.setVisibility(View.INVISIBLE);
        addView(hintView);
        priceView = new TextView(context);
        priceView.setText("--");
        addView(priceView);
        saveView = new TextView(context);
        saveView.setOnClickListener(new PayMultiBuyClickListener(this));
        addView(saveView);
        buyButton = new Button(context);
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(tabClick);
        addView(buyButton);
        loadingView = new LoadingView(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Shows the balance and asks the server for the plans of this book (the recharge and discount
     * panel is made here).
     */
    public void bindData(int beanCount, int chapterCount) {
        this.beanCount = beanCount;
        this.chapterCount = chapterCount;
        balanceView.setText(getContext().getString(R.string.novel_tts_pay_balance, beanCount, chapterCount));
        // The answers to the requests below are shown only while the page has its panel.
        ensurePanel(this);
        if (chapterInfo != null) {
            panelListener.onPayCancel();
        }
    }

    /**
     * Beans to recharge: the chosen plan's shortfall, else the quote for the typed count.
     */
    public int getNeedChargeBeans() {
        if (selectedPlan != null) {
            return selectedPlan.needPayChargeBeans;
        }
        if (currentPlan != null) {
            return currentPlan.chargeCount;
        }
        return 0;
    }

    public static void setBatchBuyInfo(PayMultiView view, BatchBuyInfo info) {
        view.planInfo = info;
    }

    /**
     * One tab per plan (at most five), the first selected.
     */
    public static void bindBatchBuyInfo(PayMultiView view, BatchBuyInfo info) {
        List<BatchBuyInfo.ChapterBuyDetail> details = info != null ? info.details : null;
        int size = details != null ? details.size() : 0;
        for (int i = 0; i < TAB_COUNT; i++) {
            View cell = (View) view.tabs[i].getParent();
            if (i < size) {
                BatchBuyInfo.ChapterBuyDetail detail = details.get(i);
                cell.setVisibility(View.VISIBLE);
                view.tabs[i].setText(detail.chapter);
                boolean hasTag = detail.tagInfo != null && !TextUtils.isEmpty(detail.tagInfo.tagText);
                view.tabTags[i].setVisibility(hasTag ? View.VISIBLE : View.GONE);
                view.tabTags[i].setText(hasTag ? detail.tagInfo.tagText : "");
            } else {
                cell.setVisibility(View.GONE);
            }
        }
        view.post(new PayMultiViewWidthSyncA(view));
        view.post(new PayMultiViewWidthSyncB(view));
        view.post(new PayMultiViewWidthSyncC(view));
        view.post(new PayMultiViewWidthSyncD(view));
        view.post(new PayMultiViewWidthSyncE(view));
        if (size > 0) {
            switchTab(view, 0, false);
        }
    }

    /**
     * Selects plan {@code index}; a typed count is cleared.
     */
    public static void switchTab(PayMultiView view, int index, boolean fromUser) {
        if (view.planInfo == null || view.planInfo.details == null || index < 0
                || index >= view.planInfo.details.size()) {
            return;
        }
        view.selectedPlan = view.planInfo.details.get(index);
        for (int i = 0; i < TAB_COUNT; i++) {
            view.tabs[i].setTextColor(i == index ? Color.parseColor("#EE6420") : Color.parseColor("#333333"));
        }
        view.selectedCount = 0;
        setInputValue(view, "");
        hideErrorTip(view);
        setDisplayText(view, String.valueOf(view.selectedPlan.needPayChargeBeans));
        setSaveText(view, view.selectedPlan.saveMoneyText);
        updateBuyButtonState(view);
    }

    /**
     * "all" leaves the plans as they are for a whole-book purchase; any other type marks a
     * chapter purchase.
     */
    public static void selectTab(PayMultiView view, String type) {
        view.buyType = "all".equals(type) ? 1 : 0;
    }

    public static void setSelectedCount(PayMultiView view, int count) {
        view.selectedCount = count;
        // A typed count replaces the chosen plan.
        if (count > 0) {
            view.selectedPlan = null;
        }
    }

    public static int getSelectedCount(PayMultiView view) {
        return view.selectedCount;
    }

    /**
     * The typed count as text, empty for none.
     */
    public static void showPrice(PayMultiView view, int count) {
        view.hintView.setText(count > 0 ? view.getContext().getString(R.string.novel_tts_pay_chosen_count, count) : "");
    }

    public static void refreshPrice(PayMultiView view, int count) {
        view.pendingCount = count;
    }

    public static void setDisplayText(PayMultiView view, String text) {
        view.priceView.setText(text);
    }

    public static void setSaveText(PayMultiView view, String text) {
        view.saveView.setText(text);
        view.post(new PayMultiMinWidthRunnable(view));
    }

    /**
     * Sets the count field; the same text is not set again, so the watcher isn't fired for it.
     */
    public static void setInputValue(PayMultiView view, String value) {
        if (!TextUtils.equals(view.inputView.getText(), value)) {
            view.inputView.setText(value);
        }
    }

    public static void clampSelectedCount(PayMultiView view, int maxCount) {
        view.inputView.setText(String.valueOf(maxCount));
    }

    public static void hideErrorTip(PayMultiView view) {
        view.hintView.setVisibility(View.INVISIBLE);
    }

    public static void setBuyDetail(PayMultiView view, BuyDetail detail) {
        view.currentPlan = detail;
    }

    /**
     * Shows the quote for the typed count.
     */
    public static void refreshBuyViews(PayMultiView view) {
        if (view.currentPlan != null) {
            setDisplayText(view, view.currentPlan.buyText);
        }
        updateBuyButtonState(view);
    }

    /**
     * Enabled once a plan is chosen or a typed count is quoted; the label says whether the
     * balance covers it.
     */
    public static void updateBuyButtonState(PayMultiView view) {
        boolean affordable;
        if (view.selectedPlan != null) {
            view.buyButton.setEnabled(true);
            affordable = view.selectedPlan.affordable == 1;
        } else {
            view.buyButton.setEnabled(view.selectedCount > 0 && view.currentPlan != null);
            affordable = view.currentPlan != null && view.currentPlan.freeCount == 1;
        }
        view.buyButton.setText(affordable ? R.string.novel_pay_preview_muti_chapter_buy_submit : R.string.novel_tts_pay_recharge_and_buy);
    }

    public static void setLoading(PayMultiView view, boolean loading) {
        view.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the discount detail of the chosen plan.
     */
    public static void startPurchase(PayMultiView view, app.chapter.ChapterInfo.BuyInfo info) {
        setLoading(view, false);
        ensurePanel(view).showSection(BuyMode.DISCOUNT, info);
    }

    /**
     * Opens the half-screen recharge panel for what the balance can't cover.
     */
    public static void dismissPopup(PayMultiView view, boolean isBuyButton, String source) {
        setLoading(view, false);
        PayPreviewPanel panel = ensurePanel(view);
        panel.halfBuyShown = isBuyButton;
        panel.purchaseSource = source;
        panel.showSection(BuyMode.HALFBUY, view.buyInfo);
    }

    public static PayPreviewPanel ensurePanel(PayMultiView view) {
        if (view.previewPanel == null) {
            View root = view.getRootView();
            view.previewPanel = new PayPreviewPanel(view.getContext(),
                    root instanceof ViewGroup ? (ViewGroup) root : view, view.panelListener);
        }
        return view.previewPanel;
    }

    public static ChapterInfo getChapterInfo(PayMultiView view) {
        return view.chapterInfo;
    }

    public static long getChapterId(PayMultiView view) {
        return view.chapterId;
    }

    public static app.chapter.ChapterInfo.BuyInfo getBuyInfo(PayMultiView view) {
        return view.buyInfo;
    }

    public static int getBuyType(PayMultiView view) {
        return view.buyType;
    }

    public static BatchBuyInfo getPlanInfo(PayMultiView view) {
        return view.planInfo;
    }

    public static BatchBuyInfo.ChapterBuyDetail getSelectedPlan(PayMultiView view) {
        return view.selectedPlan;
    }

    public static BuyDetail getCurrentPlan(PayMultiView view) {
        return view.currentPlan;
    }

    public static PayPreviewPanel getPreviewPanel(PayMultiView view) {
        return view.previewPanel;
    }

    public static PayPanelListener getPanelListener(PayMultiView view) {
        return view.panelListener;
    }

    public static View.OnClickListener getOnClickListener(PayMultiView view) {
        return view.onClickListener;
    }

    public static Button getBuyButton(PayMultiView view) {
        return view.buyButton;
    }

    public static TextView getHintView(PayMultiView view) {
        return view.hintView;
    }

    public static LoadingView getLoadingView(PayMultiView view) {
        return view.loadingView;
    }

    public static View getTabAllView(PayMultiView view) {
        return view.tabs[0];
    }

    public static View getTabOneView(PayMultiView view) {
        return view.tabs[1];
    }

    public static View getTabTwoView(PayMultiView view) {
        return view.tabs[2];
    }

    public static View getTabThreeView(PayMultiView view) {
        return view.tabs[3];
    }

    public static View getTabFourView(PayMultiView view) {
        return view.tabs[4];
    }

    // Each plan's tag is at least as wide as its tab.
    public static View getFirstWidthTarget(PayMultiView view) {
        return view.tabTags[0];
    }

    public static View getFirstWidthSource(PayMultiView view) {
        return view.tabs[0];
    }

    public static View getSecondWidthTarget(PayMultiView view) {
        return view.tabTags[1];
    }

    public static View getSecondWidthSource(PayMultiView view) {
        return view.tabs[1];
    }

    public static View getThirdWidthTarget(PayMultiView view) {
        return view.tabTags[2];
    }

    public static View getThirdWidthSource(PayMultiView view) {
        return view.tabs[2];
    }

    public static View getFourthWidthTarget(PayMultiView view) {
        return view.tabTags[3];
    }

    public static View getFourthWidthSource(PayMultiView view) {
        return view.tabs[3];
    }

    public static View getFifthWidthTarget(PayMultiView view) {
        return view.tabTags[4];
    }

    public static View getFifthWidthSource(PayMultiView view) {
        return view.tabs[4];
    }

    // The saving line is at least as wide as the buy button.
    public static View getMinWidthView(PayMultiView view) {
        return view.saveView;
    }

    public static View getAnchorView(PayMultiView view) {
        return view.buyButton;
    }
}
