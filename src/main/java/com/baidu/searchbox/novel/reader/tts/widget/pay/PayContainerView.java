package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.book.ChapterInfo;
import app.chapter.BatchBuyInfo;
import app.novel.offline.NovelUtility;
import app.novel.pay.PayContainerBuyClickListener;
import app.novel.pay.PayContainerClickDelegate;
import app.novel.pay.PayContainerMultiAnimListener;
import app.novel.pay.PayContainerPreviewClickListener;
import app.novel.pay.PayContainerSingleAnimListener;
import app.novel.pay2.PayController;
import net.TaskCallback;

/**
 * The listen-mode pay panel: a first page with "buy this chapter" and "buy more chapters", which
 * open the single-chapter page (PaySingleView) or the multi-chapter page (PayMultiView). Closing
 * the single page closes the panel's pages; closing the multi page goes back to the first page.
 */
public class PayContainerView extends FrameLayout {
    public View parentView;
    public LinearLayout previewView;
    public TextView buyTextView;
    public TextView multiTextView;
    public PaySingleView singleView;
    public PayMultiView multiView;
    public View.OnClickListener clickListener;
    public int beanCount;
    public int chapterCount;
    public String priceValue;
    public String originPrice;
    public String discountPrice;
    public String beanDiscount;

    public PayContainerView(Context context) {
        this(context, null);
    }

    public PayContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new LinearLayout(context);
        previewView.setOrientation(LinearLayout.VERTICAL);
        buyTextView = new TextView(context);
        buyTextView.setText(R.string.novel_pay_preview_chapter_pay);
        buyTextView.setOnClickListener(new PayContainerBuyClickListener(this));
        previewView.addView(buyTextView);
        multiTextView = new TextView(context);
        multiTextView.setText(R.string.novel_tts_pay_buy_more);
        multiTextView.setOnClickListener(new PayContainerPreviewClickListener(this));
        previewView.addView(multiTextView);
        TextView closeView = new TextView(context);
        closeView.setText(R.string.novel_tts_pay_close);
        closeView.setOnClickListener(new PayContainerClickDelegate(this));
        previewView.addView(closeView);
        addView(previewView);

        singleView = new PaySingleView(context);
        singleView.setVisibility(View.GONE);
        // The single page's close runs its slide-out, then PayContainerSingleAnimListener hides it.
        singleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut(singleView, new PayContainerSingleAnimListener(PayContainerView.this));
            }
        });
        addView(singleView);

        multiView = new PayMultiView(context);
        multiView.setVisibility(View.GONE);
        multiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut(multiView, new PayContainerMultiAnimListener(PayContainerView.this));
            }
        });
        addView(multiView);
    }

    public final void slideOut(View page, Animation.AnimationListener listener) {
        Animation out = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        out.setDuration(200L);
        out.setAnimationListener(listener);
        page.startAnimation(out);
    }

    /**
     * Clicks outside the pages (the panel's close) go to this listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void attachParent(View parent) {
        parentView = parent;
    }

    /**
     * The chapter being listened to, with its book and price (its "gid" and "buy_info"), for both
     * pages, and the balance and chapters left that the server's pay state gives; a null chapter
     * leaves them as they are.
     */
    public static void bindChapter(final PayContainerView view, ChapterInfo chapter) {
        if (chapter == null) {
            return;
        }
        long gid = NovelUtility.parseLongOrDefault(NovelUtility.getJsonString(chapter.extraInfo, "gid"));
        app.chapter.ChapterInfo.BuyInfo buyInfo = app.chapter.ChapterInfo.parseBuyInfo(
                NovelUtility.getJsonString(chapter.extraInfo, "buy_info"));
        view.singleView.chapterInfo = chapter;
        view.singleView.bookId = gid;
        view.singleView.chapterId = gid;
        view.singleView.buyConfig = buyInfo;
        view.multiView.chapterInfo = chapter;
        view.multiView.chapterId = gid;
        view.multiView.buyInfo = buyInfo;
        PayController.getInstance().fetchPayState(view.getContext(), gid,
                NovelUtility.getJsonString(chapter.extraInfo, "cid"), 0, new TaskCallback<BatchBuyInfo>() {
                    @Override
                    public void onSuccess(BatchBuyInfo info) {
                        if (info != null) {
                            view.beanCount = info.chargeBeans;
                            view.chapterCount = info.remainChapterCount;
                        }
                    }
                });
    }

    /**
     * Puts the panel back on its first page for the next show.
     */
    public void onHide() {
        singleView.setVisibility(View.GONE);
        multiView.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
        buyTextView.setText(R.string.novel_pay_preview_chapter_pay);
    }

    public static void hideContainer(PayContainerView view) {
        view.previewView.setVisibility(View.GONE);
        view.multiView.setVisibility(View.GONE);
        view.singleView.setVisibility(View.VISIBLE);
    }

    public static void updatePreview(PayContainerView view) {
        view.previewView.setVisibility(View.GONE);
        view.singleView.setVisibility(View.GONE);
        view.multiView.setVisibility(View.VISIBLE);
    }

    public static PaySingleView getSingleView(PayContainerView view) {
        return view.singleView;
    }

    public static PayMultiView getMultiView(PayContainerView view) {
        return view.multiView;
    }

    public static View getPreviewView(PayContainerView view) {
        return view.previewView;
    }

    public static TextView getBuyTextView(PayContainerView view) {
        return view.buyTextView;
    }

    public static View.OnClickListener getClickListener(PayContainerView view) {
        return view.clickListener;
    }

    public static int getBeanCount(PayContainerView view) {
        return view.beanCount;
    }

    public static int getChapterCount(PayContainerView view) {
        return view.chapterCount;
    }

    public static String getPriceValue(PayContainerView view) {
        return view.priceValue;
    }

    public static String getOriginPrice(PayContainerView view) {
        return view.originPrice;
    }

    public static String getDiscountPrice(PayContainerView view) {
        return view.discountPrice;
    }

    public static String getBeanDiscount(PayContainerView view) {
        return view.beanDiscount;
    }
}
