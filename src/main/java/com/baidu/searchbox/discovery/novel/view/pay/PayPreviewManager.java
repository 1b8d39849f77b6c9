/*
 * Renders the purchase page that takes the place of a paid novel chapter and routes the reader's
 * actions on it to the shared PayController singleton. The constructor inflates the layout, and
 * initViews sizes, wires and registers its views. bindData then parses the chapter's extraInfo
 * JSON into buy and bonus info, picks the login, bonus or price section and applies the reader
 * theme. Clicks and the PayPanelListener callbacks write purchase fields into PayController, start
 * purchase or refresh requests, or open login, guide and video activities. Answers come back
 * through callback and runnable objects that receive this manager and read its state through the
 * static accessors at the end.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderLoginBtnView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import app.novel.task.BeanProductRequest;

import network.BaseAdapterHolder;
import net.NetworkUtils;

import ad.AdBean;
import app.chapter.AdResponse;

import app.novel.pay2.BuyMode;
import app.novel.pay2.BuySuccessRunnable;
import app.novel.pay2.ListScrollTracker;
import app.novel.pay2.PayController;
import app.novel.pay2.PayCountDownTimer;
import app.novel.pay2.PayPanelListener;
import app.novel.pay2.PayPreviewAttachListener;
import app.novel.pay2.PayPreviewCallback;
import app.novel.pay2.PayPreviewCallback2;
import app.novel.pay2.MultiBuyInfoCallback;
import app.novel.pay2.PayPreviewPanel;
import app.novel.pay2.BuyFailedRunnable;
import app.novel.pay2.PayStatistics;
import app.novel.pay2.PurchaseCallback;

import java.util.concurrent.ConcurrentHashMap;

import common.NovelHelper;
import novel.util.ClickThrottle;

import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;

import app.chapter.ActivityInfo;
import app.chapter.IconInfo;

import app.book.ChapterExtra;
import app.book.ChapterInfo;
import app.book.ReaderManager;
import app.book.ReaderStatus;

import runtime.AppContext;

import novel.shelf.NovelStatUtils;

import app.shelf.DbManager;

import app.ui.util.CommonUtils;
import app.ui.util.ScreenUtils;

import novel.ui.NovelLogger;

import app.ui.util.ToastUtils;

import platform.core.tips.ui.AdFreeTipUi;

import viewutil.ViewUtils;

import bookstats.BookDetailStats;

import content.ContentRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one inflated page, and its fields hold both the views and the state of the
 * current chapter. bindData must run before the pay, click and panel paths, because those
 * dereference mBuyInfo and mChapterInfo directly.
 */
public class PayPreviewManager implements View.OnClickListener, PayPanelListener {

    /**
     * Title sizes in pixels, indexed by the reader's text-size setting from 0 to 9. initViews uses
     * the same index i for this table and for CONTENT_TEXT_SIZES, so both tables must keep ten
     * matching entries. For example, index 4 gives a 75 px title and a 60 px body.
     */
    public static final int[] TITLE_TEXT_SIZES = {
            53, 55, 63, 69, 75, 81, 88, 95, 101, 108
    };

    /**
     * Body sizes in pixels, paired by index with TITLE_TEXT_SIZES. Index 2 holds 50, the same
     * value as the fallback in mContentSize.
     */
    public static final int[] CONTENT_TEXT_SIZES = {
            42, 44, 50, 55, 60, 65, 70, 76, 81, 86
    };

    /**
     * This is the application context taken in the constructor, so every activity started from it
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public Context mContext;
    /**
     * Bound to the main looper, so the runnables posted by markChapterUnlocked and postResult run
     * on the UI thread whichever thread calls them.
     */
    public Handler mHandler;
    /**
     * Root of the page, inflated from novel_pay_preview without a parent. getView detaches it
     * before handing it out so a new parent can add it.
     */
    public View mContainer;

    public TextView mTitle;
    public TextView mTitleLite;
    public NovelPayPreviewTextView mContent;

    public View mUnderLine;
    public RelativeLayout mLoginRoot;
    public TextView mLoginTip;
    public TextView mLoginSubTip;
    public View mPayPreviewRoot;
    public TextView mSinglePriceTip;
    public TextView mPaySubmit;
    public TextView mPayButtonCoupon;
    public LinearLayout mAutoBuyContainer;
    public BdBaseImageView mAutoBuyCheckIcon;
    public TextView mAutoBuyCheckTip;
    public TextView mCouponDetailTip;
    public ImageView mCouponDetailArrow;
    public LinearLayout mBuyMoreContainer;
    public RelativeLayout mOperateArea;
    public TextView mBuyMoreText;
    public NovelContainerImageView mBonusVideoTip;
    public BdBaseImageView mBuyOperateTimerIcon;
    public TextView mBuyOperateTipText;
    public BonusPreviewManager mBonusPreviewManager;

    public ListView mListView;

    public LinearLayout mBottomBannerContainer;
    public NovelContainerImageView mBottomLeftIcon;
    public TextView mBottomTipText;
    public BdBaseImageView mBottomRightArrow;

    public LinearLayout mAutoBuyMoreContainer;
    public ImageView mAutoBuyMoreIcon;
    public TextView mAutoBuyMoreText;
    public LoadingView mLoadingView;


    public View mRootView;

    /**
     * The panel last created by showMutiBuyPanel or showHalfBuyPanel; onPayComplete reads its
     * purchase source and bean count. The coupon-detail click builds a separate panel that is not
     * stored here.
     */
    public PayPreviewPanel mDialog;
    public ChapterInfo mChapterInfo;
    public app.chapter.ChapterInfo.BuyInfo mBuyInfo;
    public app.chapter.ChapterInfo.PromoInfo mBonusInfo;
    /**
     * Book id read from the "gid" JSON field. optLong yields 0 when the field is missing, and
     * saveAutoBuyState then skips saving.
     */
    public long mGid;
    /**
     * Cid of the last chapter whose price area was built. isRefreshView compares the incoming cid
     * against it so the same chapter is not rebuilt, and resetLastCid clears it.
     */
    public String mLastCid;
    /**
     * Time in milliseconds of the last accepted ad-video click, used by the 500 ms guard in
     * onClick. Because it starts at 0, the first click always passes.
     */
    public long mLastClickTime = 0L;
    /**
     * Set by bindData. It is true when buy info or bonus info parsed, or when the chapter status
     * is the not-logged-in ordinal.
     */
    public boolean mHasPayData = false;
    /**
     * Checkbox state for auto-buy. It starts checked and is sent to PayController as 1 or 0 with
     * every purchase, state or buy-info request.
     */
    public boolean mAutoBuySelected = true;

    /**
     * 提示类型
     */
    private static final int NONE_TIP_TYPE = 0;
    /**
     * Decides what a tap on the buy-more text does in onClick: 0 opens the multi-chapter panel, 1
     * opens the sale guide and 2 opens the ad video. showBuyMoreArea sets it to 1 when a running
     * sale exists.
     */
    public int mBuyType = NONE_TIP_TYPE;
    /**
     * Parsed sale activity. Its expireTime, in seconds since the epoch, drives the countdown text,
     * the timer and isCountdownEnded.
     */
    public ActivityInfo mCountdownInfo;
    public IconInfo mBottomBannerInfo;
    public CountDownTimer mCountDownTimer;
    public AdResponse mAdVideoInfo;

    /**
     * Static map created by the first constructor call and then shared by all instances.
     * ConcurrentHashMap allows access from several threads.
     */
    public static ConcurrentHashMap<Integer, Boolean> sChapterUnlockMap;

    /**
     * Pixel fallbacks, equal to entry 2 of each size table. initViews uses them when neither the
     * stored setting nor the font level gives an index from 0 to 9.
     */
    public int mTitleSize = 63;
    public int mContentSize = 50;

    /**
     * Marks the bound chapter as bought in PayController's shared params, keyed by cid with value
     * 0, then posts the success runnable to the main thread. The manager must already have a
     * chapter bound, since mChapterInfo is read without a check.
     */
    public static void markChapterUnlocked(
        PayPreviewManager mAdManager, int chapterIndex) {
        String mCid = NovelUtility.getJsonString(
            mAdManager.mChapterInfo.extraInfo, "cid");
        // The cid is taken from the "cid" field of extraInfo when present, otherwise from
        // extra.cid; with neither source it stays empty.
        if (TextUtils.isEmpty(mCid)) {
            ChapterExtra extra = mAdManager.mChapterInfo.extra;
            if (extra != null)
                mCid = mAdManager.mChapterInfo.extra.cid;
        }
        // When the controller has no params object, the mark is skipped but the success runnable
        // is still posted.
        ContentValues cv = PayController.getInstance().params;
        if (cv != null)
            cv.put(mCid, 0);
        mAdManager.mHandler.post(new BuySuccessRunnable(mAdManager));
    }

    /**
     * Builds and wires the views in the constructor, so they are looked up before any bindData
     * call. The static unlock map is created only on the first construction.
     */
    public PayPreviewManager(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Inflated with a null parent and attachToRoot false, so the root's layout params only
        // take effect once a parent adds it.
        mContainer = LayoutInflater.from(mContext).inflate(R.layout.novel_pay_preview, null, false);
        if (sChapterUnlockMap == null) {
            sChapterUnlockMap = new ConcurrentHashMap<Integer, Boolean>();
        }
        initViews();
    }

    /**
     * Reads the saved reader text-size index from the "sp_novel" preferences. It returns -1 when
     * the key is absent, which initViews treats as out of range and answers by falling back to the
     * font level.
     */
    public final int getTextSizeIndex() {
        final SharedPreferences sharedPref = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPref == null) {
            return -1;
        }
        int index = sharedPref.getInt("now_text_size_sp", -1);
        return index;
    }

    /**
     * Resolves the title and body sizes first, then looks up and wires the views under
     * pay_preview_root. If that root is not found, every view field except mContainer stays null.
     */
    public final void initViews() {
        int sizeIndex = getTextSizeIndex();
        if (sizeIndex >= 0 && sizeIndex < 10) {
            mTitleSize = TITLE_TEXT_SIZES[sizeIndex];
        } else {
            // The font level is treated as 1-based here: level 3 maps to index 2, giving a 63 px
            // title and a 50 px body. A level outside 1 to 10 gives the defaults.
            int fontLevel = NovelUtility.getFontLevel() - 1;
            if (fontLevel >= 0 && fontLevel < 10) {
                mTitleSize = TITLE_TEXT_SIZES[fontLevel];
            } else {
                mTitleSize = 63;
            }
        }
        // The index is read a second time for the body size from the same key, so title and body
        // come from the same table row unless the preference changes between the two reads.
        sizeIndex = getTextSizeIndex();
        if (sizeIndex >= 0 && sizeIndex < 10) {
            mContentSize = CONTENT_TEXT_SIZES[sizeIndex];
        } else {
            int fontLevel = NovelUtility.getFontLevel() - 1;
            if (fontLevel >= 0 && fontLevel < 10) {
                mContentSize = CONTENT_TEXT_SIZES[fontLevel];
            } else {
                mContentSize = 50;
            }
        }

        mRootView = mContainer.findViewById(R.id.pay_preview_root);
        if (mRootView != null) {
            // The attach listener receives this manager, so it can act on the page when it is
            // attached to or detached from a window.
            mRootView.addOnAttachStateChangeListener(new PayPreviewAttachListener(this));

            //title
            mTitle = mRootView.findViewById(R.id.pay_preview_title);
            // The size is applied in raw pixels, so the table values are not scaled by screen
            // density.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            mTitleLite = mRootView.findViewById(R.id.tv_pay_preview_title_lite);
            // Lite mode pulls the title up by 24dp and makes the lite title INVISIBLE, which hides
            // it but keeps its space in the layout.
            if (NovelUtility.isLiteMode()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitle
                        .getLayoutParams();
                int lessHeight = (int) mContext
                        .getResources()
                        .getDimension(R.dimen.novel_dimens_24dp);
                layoutParams.topMargin -= lessHeight;
                mTitle.setLayoutParams(layoutParams);
                mTitleLite.setVisibility(View.INVISIBLE);
            } else if (NovelUtility.isImmersiveMode()
                    && NovelHelper.needsStatusBarOffset(AdFreeTipUi.getAppContext())) {
                // In immersive mode, when the status bar overlaps the content, the lite title is
                // pushed down by the status bar height instead.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleLite
                        .getLayoutParams();
                int lessHeight = ScreenUtils.getStatusBarHeight();

                layoutParams.topMargin += lessHeight;
                mTitleLite.setLayoutParams(layoutParams);
            }

            //content
            mContent = mRootView.findViewById(R.id.pay_preview_content);
            // Unit 0 is the same value as TypedValue.COMPLEX_UNIT_PX, which matches the pixel
            // sizes taken from the tables.
            mContent.setContentTextSize(0, mContentSize);
            mUnderLine = mRootView.findViewById(R.id.pay_under_line);
            //login
            RelativeLayout mBonusLayout = mRootView.findViewById(R.id.relative_novel_bonus_root);
            // The bonus views are handed to their own manager. bindData uses it to show the
            // seven-day free section, and the other paths use it to hide that section.
            mBonusPreviewManager = new BonusPreviewManager(mContext, mBonusLayout);
            mLoginRoot = mRootView.findViewById(R.id.relative_novel_pay_login_root);
            mLoginTip = mRootView.findViewById(R.id.tv_novel_pay_preview_login_tip);
            mLoginSubTip = mRootView.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
            NovelReaderLoginBtnView loginBtn = mRootView.findViewById(R.id.btn_novel_pay_login);
            // Only the login button is looked up with a null check; every other view found here is
            // used directly.
            if (loginBtn != null) {
                loginBtn.setOnClickListener(this);
            }

            //price
            mPayPreviewRoot = mRootView.findViewById(R.id.relative_novel_pay_preview_root);
            mSinglePriceTip = mRootView.findViewById(R.id.tv_pay_preview_sigle_price_tip);
            mCouponDetailTip = mRootView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
            mCouponDetailTip.setOnClickListener(this);
            mCouponDetailArrow = mRootView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
            mCouponDetailArrow.setOnClickListener(this);
            mAutoBuyContainer = mRootView.findViewById(R.id.ll_auto_buy_contrainer);
            mAutoBuyContainer.setOnClickListener(this);
            mAutoBuyCheckIcon = mRootView.findViewById(R.id.bbiv_auto_buy_check_icon);
            mAutoBuyCheckTip = mRootView.findViewById(R.id.tv_auto_buy_check_tip);
            mPaySubmit = mRootView.findViewById(R.id.bt_pay_submit);
            mPayButtonCoupon = mRootView.findViewById(R.id.tv_pay_preview_pay_button_coupon);
            // The submit button starts clickable. doPay turns this off while a purchase request
            // runs.
            mPaySubmit.setClickable(true);

            mAutoBuyMoreContainer = mRootView.findViewById(R.id.ll_auto_buy_more_container);
            mAutoBuyMoreText = mRootView.findViewById(R.id.tv_auto_buy_more);
            mAutoBuyMoreIcon = mRootView.findViewById(R.id.bbiv_auto_buy_more_icon);
            mAutoBuyMoreContainer.setOnClickListener(this);

            //buymore prompt
            mOperateArea = mRootView.findViewById(R.id.rl_oprate_area_contrainer);
            mBuyMoreText = mRootView.findViewById(R.id.tv_pay_preview_buy_more);
            mOperateArea.setOnClickListener(this);
            mBuyMoreText.setOnClickListener(this);
            mBuyMoreContainer = mRootView.findViewById(R.id.ll_pay_preview_buy_more);
            mBonusVideoTip = mRootView.findViewById(R.id.sdv_buy_preview_bonus_video_tip);
            mBuyOperateTimerIcon = mRootView.findViewById(R.id.bbiv_pay_preview_buy_oprate_tip_timer);
            mBuyOperateTipText = mRootView.findViewById(R.id.tv_pay_preview_buy_oprate_tip_text);

            //bottom banner
            mBottomBannerContainer = mRootView.findViewById(R.id.ll_pay_preview_bottom_banner_contrainer);
            mBottomLeftIcon = mRootView.findViewById(R.id.bbiv_pay_preview_buy_bottom_left_icon);
            mBottomTipText = mRootView.findViewById(R.id.tv_pay_preview_buy_bottom_tip_text);
            mBottomRightArrow = mRootView.findViewById(R.id.bbiv_bottom_banner_right_arrow);

            // A single loading overlay is shared by doPay, onPayComplete and onPayCancel, each of
            // which sets its own message before showing it.
            mLoadingView = mRootView.findViewById(R.id.novel_pay_preview_loading);
            mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
        }
    }

    /**
     * Binds one chapter and returns true when the page has something to show. It returns false for
     * null input, for empty extraInfo (clearing mHasPayData), and when no buy info, no bonus info
     * and no not-logged-in status are found. A true result means the title, content, section and
     * theme were applied.
     */
    public boolean bindData(ChapterInfo chapterInfo) {
        boolean result = false;
        if (chapterInfo == null) {
            return false;
        }
        // In lite mode, the first chapter bound to this manager resets the shared scroll tracker
        // if the keyword changed for that chapter id.
        if (mChapterInfo == null && NovelUtility.isLiteMode() && ListScrollTracker.getInstance().isKeywordChanged(chapterInfo.chapterId)) {
            ListScrollTracker.getInstance().scrolling = false;
        }
        // The chapter is stored before extraInfo is checked, so even a chapter without pay data
        // replaces the previous one.
        this.mChapterInfo = chapterInfo;
        String extraInfo = mChapterInfo.extraInfo;
        if (TextUtils.isEmpty(extraInfo)) {
            mHasPayData = false;
            return false;
        }
        try {
            JSONObject data = new JSONObject(extraInfo);
            data.optInt("show_autobuy_setting");
            // Missing keys give gid 0 and empty strings; the parse helpers receive those empty
            // strings as they are.
            mGid = data.optLong("gid");
            String buyInfo = data.optString("buy_info");
            mBuyInfo = app.chapter.ChapterInfo.parseBuyInfo(buyInfo);
            String bonusInfo = data.optString("bonus_info");
            mBonusInfo = app.chapter.ChapterInfo.parsePromo(bonusInfo);

            // If the JSON fails to parse, this line is skipped and mHasPayData keeps its value
            // from the previous bind.
            mHasPayData = mBuyInfo != null || mBonusInfo != null || mChapterInfo.status == ReaderStatus.STATUS_NOT_LOGIN.ordinal();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mHasPayData) {
            NovelLogger.log("PayPreviewManager", "updateDataToView()");
            if (mChapterInfo != null) {
                // Title, lite title and content are set only when both the title and content views
                // were found.
                if (mTitle != null && mContent != null) {
                    mTitle.setText(mChapterInfo.title);
                    mTitleLite.setText(mChapterInfo.title);
                    String content = mChapterInfo.content;
                    // Non-empty content is trimmed and prefixed with two U+3000 characters. Null
                    // or empty content clears the text.
                    mContent.setText(!TextUtils.isEmpty(content) ? "\u3000\u3000" + content.trim() : "");
                    ChapterInfo cinfo = mChapterInfo;
                    if (cinfo != null) {
                        String cid = cinfo.chapterId;
                        // The content view receives the chapter id together with the stats request
                        // looked up by that id.
                        ContentRequest mContentRequest = BookDetailStats.getContentRequest(cid);
                        mContent.bindContent(cid, mContentRequest);
                    }
                }
                // A seven-day free bonus takes precedence over the chapter status. The login and
                // price sections are hidden and the bonus section is shown.
                if (mBonusInfo != null && mBonusInfo.isSevenDaysFree) {
                    mLoginRoot.setVisibility(View.GONE);
                    mPayPreviewRoot.setVisibility(View.GONE);
                    if (mBonusPreviewManager != null) {
                        mBonusPreviewManager.showBonus(mBonusInfo, mChapterInfo);
                    }
                } else {
                    // Status values other than 1 and 2 leave the sections as the previous bind
                    // left them.
                    switch (mChapterInfo.status) {
                        case 1:
                            //not login
                            if (mBonusPreviewManager != null) {
                                mBonusPreviewManager.hide();
                            }
                            mLoginRoot.setVisibility(View.VISIBLE);
                            mPayPreviewRoot.setVisibility(View.GONE);
                            PayStatistics.reportLogonShow();
                            break;
                        case 2:
                            //pay preview
                            if (isRefreshView(mChapterInfo.extraInfo)) {
                                // Rebinding the same cid skips this rebuild, so its countdown
                                // timer and show stats do not start again. resetLastCid forces the
                                // next rebuild.
                                showPayPreviewView(mChapterInfo);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // The result listener is installed only when the device is connected. An offline
                // bind leaves any earlier listener in place.
                boolean isOfflineReading = !NetworkUtils.isConnected();
                if (!isOfflineReading) {
                    PayController.getInstance().resultListener = new PayPreviewCallback2(this);
                }
            }
            result = true;
            if (mChapterInfo != null) {
                try {
                    // The theme is fetched from the reader plugin by method name. Any exception
                    // here is caught, so a failure in theming still returns true.
                    String theme = (String) ReaderManager.getInstance(mContext).invokePluginMethod("getReaderTheme");
                    int defaultColor = ReaderManager.getInstance(mContext).getReadMode();
                    // defaultDark uses night colors on black, and the six listed themes use day
                    // colors on the reader's read-mode color. Any other theme, or an empty one,
                    // uses day colors on white.
                    if (!TextUtils.isEmpty(theme)
                            && theme.equalsIgnoreCase("defaultDark")) {
                        applyTheme(1, Color.parseColor("#000000"));
                    } else if (!TextUtils.isEmpty(theme) && (
                            theme.equalsIgnoreCase("simple") ||
                                    theme.equalsIgnoreCase("gray") ||
                                    theme.equalsIgnoreCase("parchment") ||
                                    theme.equalsIgnoreCase("darkyellow") ||
                                    theme.equalsIgnoreCase("eye_friendly") ||
                                    theme.equalsIgnoreCase("memory"))) {
                        applyTheme(0, defaultColor);
                    } else {
                        applyTheme(0, Color.parseColor("#FFFFFF"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Whether the pay view has to be refreshed for the chapter described by extraInfo.
     */
    private boolean isRefreshView(String extraInfo) {
        // Empty extraInfo returns true without touching mLastCid. Otherwise the cid is compared
        // case-insensitively: a match returns false, and a new cid is stored and returns true. For
        // example, with mLastCid "c1", a cid of "C1" gives false, while "c2" stores "c2" and gives
        // true.
        if (TextUtils.isEmpty(extraInfo)) {
            NovelLogger.log("PayPreviewManager", "isRefreshView():extraInfo is empty! refresh view!");
            return true;
        }
        String cid = NovelUtility.getJsonString(extraInfo, "cid");
        if (!TextUtils.isEmpty(mLastCid) && mLastCid.equalsIgnoreCase(cid)) {
            NovelLogger.log("PayPreviewManager", "isRefreshView(): mLastCid = cid, not refresh view!");
            return false;
        }
        NovelLogger.log("PayPreviewManager", "isRefreshView(): lastCid=" + mLastCid + "cid=" + cid + "mLastCid != cid ,refresh view!");
        mLastCid = cid;
        return true;
    }

    /**
     * Fills the price area from mBuyInfo, which must be non-null. It hides the bonus and login
     * sections, sets the price and button text, restores the auto-buy state, starts the sale
     * countdown, and then shows or hides the bottom banner.
     */
    public final void showPayPreviewView(ChapterInfo chapterInfo) {
        NovelLogger.log("PayPreviewManager", "showPayPreviewView()");
        if (mBonusPreviewManager != null) {
            mBonusPreviewManager.hide();
        }
        mLoginRoot.setVisibility(View.GONE);
        mPayPreviewRoot.setVisibility(View.VISIBLE);
        //set price tip
        String priceTip = mBuyInfo.needPayText
                + String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), mBuyInfo.needPayBeans + "");
        // The tip is needPayText followed by the formatted total, with needPayBeans turned into a
        // string before it is formatted in.
        mSinglePriceTip.setText(priceTip);

        //set footbuy menu and click action according to affordable
        String buyType = mBuyInfo.buyType;
        PayStatistics.reportYhPageClick("show");
        // affordable 1 gets the direct-pay button labels and hides the coupon badge. Any other
        // value gets the recharge labels, plus a badge with cashbackIconDoc when that text is
        // non-empty. A buyType other than "chapter" or "all" leaves the button text unchanged.
        if (mBuyInfo.affordable == 1) {
            if (TextUtils.equals("chapter", buyType)) {
                mPaySubmit.setText(mContext.getString(R.string.novel_pay_preview_chapter_pay));
                PayStatistics.reportBuyEvent("show", "paychapter");
            } else if (TextUtils.equals("all", buyType)) {
                mPaySubmit.setText(mContext.getString(R.string.novel_pay_preview_total_pay_wholebook));
                PayStatistics.reportBuyEvent("show", "payall");
            }
            if (mPayButtonCoupon != null) {
                mPayButtonCoupon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (TextUtils.equals("all", buyType)) {
                mPaySubmit.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
                PayStatistics.reportBuyEvent("show", "payall");
            } else if (TextUtils.equals("chapter", buyType)) {
                mPaySubmit.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
                PayStatistics.reportBuyEvent("show", "paychapter");
            }
            if (mBuyInfo != null) {
                String discountTxt = mBuyInfo.cashbackIconDoc;
                if (!TextUtils.isEmpty(discountTxt)) {
                    if (mPayButtonCoupon != null) {
                        mPayButtonCoupon.setVisibility(View.VISIBLE);
                        mPayButtonCoupon.setText(discountTxt);
                    }
                } else {
                    if (mPayButtonCoupon != null) {
                        mPayButtonCoupon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // the auto-buy option is only shown for single chapter purchase
        if (TextUtils.equals("all", buyType)) {
            // For a buy type other than "all" or "chapter", neither branch runs and the auto-buy
            // row keeps its previous visibility.
            if (mAutoBuyContainer != null) {
                mAutoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", buyType)) {
            if (mAutoBuyContainer != null) {
                mAutoBuyContainer.setVisibility(View.VISIBLE);
                PayStatistics.reportAutoPay("show");
            }
        }
        // The submit listener is attached here rather than in initViews, so the button reacts only
        // after a price area has been built.
        mPaySubmit.setOnClickListener(this);
        //get auto buy tip
        String mAutoBuyTip = "";
        // An empty autobuyText is replaced by the default string and written back into mBuyInfo,
        // so later reads of the same object see the default.
        if (!TextUtils.isEmpty(mBuyInfo.autobuyText)) {
            mAutoBuyTip = mBuyInfo.autobuyText;
        } else {
            mAutoBuyTip = mContext.getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
            mBuyInfo.autobuyText = mAutoBuyTip;
        }
        if (mAutoBuyCheckTip != null) {
            mAutoBuyCheckTip.setText(mAutoBuyTip);
        }
        // restore the stored auto-buy state of this book
        if (NovelUtility.hasAutoBuySetting(mContext,
                String.valueOf(mGid))) {
            // Only a stored value of 0 unchecks the box; "1" or any other number leaves the
            // current flag. A null or non-numeric value throws NumberFormatException, which is
            // caught.
            String autoBuyItem = DbManager.getInstance().getAutoBuy(mGid);
            try {
                if (Integer.valueOf(autoBuyItem) == 0) {
                    mAutoBuySelected = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The global auto-buy setting is checked next and, when enabled, forces the box
            // checked over the stored per-book value.
            if (AutoBuySettings.isAutoBuyEnabled()
            ) {
                mAutoBuySelected = true;
            }
        }
        updateAutoBuyIcon();

        //buymore parts
        PayStatistics.reportPayChapters("show");
        // The sale countdown is set up before the banner, so the banner's early returns cannot
        // skip it.
        showBuyMoreArea();
        if (!TextUtils.isEmpty(mBuyInfo.bottomData)) {
            mBottomBannerInfo = new IconInfo(mBuyInfo.bottomData);
            if (mBottomBannerContainer == null) {
                // A missing banner container returns here, before the hide step at the end.
                return;
            }
            // The banner shows only when command and text are both non-empty and the command is
            // not the literal "null". In every other case control falls through to the INVISIBLE
            // step.
            if (!TextUtils.isEmpty(mBottomBannerInfo.command)
                    && !TextUtils.isEmpty(mBottomBannerInfo.text)
                    && !"null".equalsIgnoreCase(mBottomBannerInfo.command)) {
                mBottomBannerContainer.setVisibility(View.VISIBLE);
                mBottomBannerContainer.setOnClickListener(this);
                if (!TextUtils.isEmpty(mBottomBannerInfo.icon)) {
                    if (mBottomLeftIcon != null) {
                        mBottomLeftIcon.setImageURI(Uri.parse(mBottomBannerInfo.icon));
                    }
                }
                if (!TextUtils.isEmpty(mBottomBannerInfo.text)) {
                    if (mBottomLeftIcon != null) {
                        mBottomTipText.setText(mBottomBannerInfo.text);
                    }
                }
                // Each known banner type reports its own show label; an unknown type reports
                // nothing.
                if ("monthly".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "show", "chapterbuy", "paynovel", "ywby");
                } else if ("checkin".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "show", "chapterbuy", "paynovel", "shuquan");
                } else if ("bonus".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "show", "chapterbuy", "paynovel", "huodong");
                } else if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "show", "chapterbuy", "paynovel", "vip_purchase_discount");
                } else if ("membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "show", "chapterbuy", "paynovel", "vip_purchase_free");
                }
                // Returning here keeps the banner visible instead of reaching the INVISIBLE step
                // below.
                return;
            }
        }
        if (mBottomBannerContainer != null) {
            mBottomBannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the checkbox drawable from the current reader theme and mAutoBuySelected. An empty
     * theme, or one outside defaultDark and the six day themes, leaves the drawable unchanged.
     */
    public final void updateAutoBuyIcon() {
        String theme = (String) ReaderManager.getInstance(mContext).invokePluginMethod("getReaderTheme");
        if (TextUtils.isEmpty(theme)) {
            return;
        }
        if (theme.equalsIgnoreCase("defaultDark")) {
            if (mAutoBuySelected) {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (theme.equalsIgnoreCase("simple") ||
                theme.equalsIgnoreCase("gray") ||
                theme.equalsIgnoreCase("parchment") ||
                theme.equalsIgnoreCase("darkyellow") ||
                theme.equalsIgnoreCase("eye_friendly") ||
                theme.equalsIgnoreCase("memory")) {

            if (mAutoBuySelected) {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    /**
     * PayPanelListener callback for a multi-chapter choice. It writes buy type 1, the chapter, the
     * "chapter" book id, mGid as chapter id and the given chapter index into PayController, then
     * opens the half-screen panel with its flag set and source multi_purchase.
     */
    @Override
    public void onStateChanged(int chapterIndex) {
        checkBuyMode("all");
        if (mChapterInfo != null) {
            String cid = NovelUtility.getJsonString(mChapterInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterExtra extra = mChapterInfo.extra;
                if (extra != null)
                    cid = mChapterInfo.extra.cid;
            }
            // Both local variables refer to the same singleton, so all five fields land on one
            // controller.
            PayController cb = PayController.getInstance();
            cb.buyType = 1;
            PayController cm = PayController.getInstance();
            ChapterInfo ci = mChapterInfo;
            long gid = mGid;
            cm.chapterInfo = ci;
            cm.bookId = "chapter";
            cm.chapterId = gid;
            cm.chapterIndex = chapterIndex;
            showHalfBuyPanel(true, "multi_purchase");
        }
    }

    /**
     * PayPanelListener callback that buys chapters starting at from, for the current book and
     * chapter, passing the auto-buy flag as 1 or 0.
     */
    @Override
    public void onProgress(int from) {
        checkBuyMode("all");
        if (mChapterInfo != null) {
            // Same cid lookup as elsewhere: the "cid" field of extraInfo, else extra.cid, else it
            // stays empty.
            String cid = NovelUtility.getJsonString(mChapterInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterExtra extra = mChapterInfo.extra;
                if (extra != null)
                    cid = mChapterInfo.extra.cid;
            }
            PayController.getInstance().buyChapter(mContext, mGid, cid, mChapterInfo, from, (mAutoBuySelected) ? 1 : 0);
        }
    }

    /**
     * Starts the bean top-up request after the panel's pay step. The amount defaults to
     * needPayBeans and is replaced by the panel's current bean count when the half-buy flag is set
     * and that count is non-zero. For example, needPayBeans 30 with a panel count of 50 requests
     * 50, and a count of 0 keeps 30.
     */
    @Override
    public void onPayComplete() {
        mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        mLoadingView.setVisibility(View.VISIBLE);
        String source = "";
        int buyNum = mBuyInfo.needPayBeans;
        if (mDialog != null) {
            source = mDialog.purchaseSource;
            // The flag is set by onStateChanged and cleared by the submit tap, so only
            // multi-chapter panels can change the amount.
            if (mDialog.halfBuyShown && mDialog.currentBeanCount() != 0) {
                buyNum = mDialog.currentBeanCount();
            }
        }
        PayStatistics.reportChargeHalf("show", source, "loading");
        // The purchase callback receives the same amount that was requested, along with this
        // manager.
        BaseAdapterHolder request = new BeanProductRequest(buyNum);
        request.listener = new PurchaseCallback(this, buyNum);
        request.execute();
    }

    /**
     * PayPanelListener callback after a cancelled payment. It shows the loading view and
     * re-fetches the pay state for the chapter; MultiBuyInfoCallback handles the answer.
     */
    @Override
    public void onPayCancel() {
        mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        mLoadingView.setVisibility(View.VISIBLE);
        if (mChapterInfo != null) {
            String cid = NovelUtility.getJsonString(mChapterInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterExtra extra = mChapterInfo.extra;
                if (extra != null)
                    cid = mChapterInfo.extra.cid;
            }
            PayController.getInstance().fetchPayState(mContext, mGid, cid, (mAutoBuySelected) ? 1 : 0, new MultiBuyInfoCallback(this));
        }
    }

    /**
     * PayPanelListener callback for a tab change. It re-fetches buy info for that tab index with
     * the auto-buy flag, and PayPreviewCallback handles the answer.
     */
    @Override
    public void onTabSelected(int index) {
        if (mChapterInfo != null) {
            String cid = NovelUtility.getJsonString(mChapterInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterExtra extra = mChapterInfo.extra;
                if (extra != null)
                    cid = mChapterInfo.extra.cid;
            }
            PayController.getInstance().fetchBuyInfo(mContext, mGid, cid, (mAutoBuySelected) ? 1 : 0, index, new PayPreviewCallback(this));
        }
    }

    /**
     * Closes the reader menu if it is open, lets descendants take focus, and replaces mDialog with
     * a new panel showing the multi-buy section for mBuyInfo.
     */
    public final void showMutiBuyPanel() {
        if (ReaderManager.getInstance(mContext).isMenuShowing()) {
            ReaderManager.getInstance(mContext).dismissReaderPanel();
        }
        if (mContainer != null) {
            ((ViewGroup) mContainer).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        mDialog = new PayPreviewPanel(mContext, (ViewGroup) mRootView, this);
        mDialog.showSection(BuyMode.MUTIBUY, mBuyInfo);
    }

    /**
     * Hides the buy-more container and the bonus tip. The operate area is hidden only for "all".
     * INVISIBLE keeps their space in the layout.
     */
    public final void hideBuyViews(String buyType) {
        if (TextUtils.equals("all", buyType)) {
            if (mOperateArea != null) {
                mOperateArea.setVisibility(View.INVISIBLE);
            }
        }
        if (mBuyMoreContainer != null) {
            mBuyMoreContainer.setVisibility(View.INVISIBLE);
        }
        if (mBonusVideoTip != null) {
            mBonusVideoTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the sale countdown area when mBuyInfo carries a non-empty bookSaleAct that has not
     * expired, and sets mBuyType to 1 so the buy-more text opens the sale guide. With no sale, or
     * an expired one, the views and mBuyType keep their previous state.
     */
    public final void showBuyMoreArea() {
        if (mBuyInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mBuyInfo.bookSaleAct)) {
            // The sale info is reparsed on each call, so the stored countdown follows the latest
            // buy info.
            mCountdownInfo = new ActivityInfo(mBuyInfo.bookSaleAct);
            if (!isCountdownEnded()) {
                mBuyType = 1;
                if (mBuyMoreContainer != null) {
                    mBuyMoreContainer.setVisibility(View.VISIBLE);
                }
                if (mBonusVideoTip != null) {
                    mBonusVideoTip.setVisibility(View.INVISIBLE);
                }
                if (mOperateArea != null) {
                    mOperateArea.setVisibility(View.VISIBLE);
                }
                if (mBuyMoreText != null) {
                    mBuyMoreText.setVisibility(View.VISIBLE);
                    setBuyMoreText(mCountdownInfo.actName);
                    updateCountdownText();
                }
                PayStatistics.reportCxNovel("show");
                // start the countdown while the activity is still running
                if (mCountdownInfo != null && !isCountdownEnded()) {
                    // expireTime is in seconds since the epoch, and the timer takes the time left
                    // in milliseconds and ticks every second.
                    mCountDownTimer = new PayCountDownTimer(this,
                            mCountdownInfo.expireTime * 1000L - System.currentTimeMillis(), 1000L);
                    // For example, an expireTime 1000 s ahead of now gives a 1,000,000 ms timer
                    // that ticks every 1000 ms.
                    mCountDownTimer.start();
                }
            }
        }
    }

    /**
     * Underlines the whole text with one span. Null or empty text leaves the previous text in
     * place.
     */
    public final void setBuyMoreText(String text) {
        if (mBuyMoreText != null && !TextUtils.isEmpty(text)) {
            SpannableString ss = new SpannableString(text);
            UnderlineSpan ul = new UnderlineSpan();
            ss.setSpan(ul, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuyMoreText.setText(ss);
        }
    }

    /**
     * Formats the time left as two units, picking the largest unit that fits, and writes it only
     * while the tip view is visible. The arithmetic uses whole seconds: 90061 s gives day 1 and
     * hour 1, 3725 s gives hour 1 and minute 2, and 125 s gives minute 2 and second 5.
     */
    public final void updateCountdownText() {
        long temp;
        String countdownText = "";
        if (mCountdownInfo != null && !isCountdownEnded()) {
            // Integer division turns the millisecond difference into whole seconds.
            temp = (mCountdownInfo.expireTime * 1000L - System.currentTimeMillis()) / 1000; // seconds left
            // The boundaries are strict: exactly 86400 s falls to the hour branch as 24 hours and
            // 0 minutes.
            if (temp > 24 * 60 * 60) {
                int day = (int) Math.floor(temp / (24 * 60 * 60)),
                        hour = (int) Math.ceil((temp - day * (24L * 60 * 60)) / (60 * 60));
                countdownText = day + "\u5929" + hour + "\u5c0f\u65f6";
            } else if (temp > 60 * 60) {
                int hour = (int) Math.floor(temp / (60 * 60)),
                        min = (int) Math.ceil((temp - hour * 60L * 60) / 60);
                countdownText = hour + "\u5c0f\u65f6" + min + "\u5206";
            } else if (temp > 60) {
                int min = (int) Math.floor(temp / 60),
                        sec = (int) Math.ceil(temp - min * 60L);
                countdownText = min + "\u5206" + sec + "\u79d2";
            } else {
                // A non-positive remainder still shows 0 followed by the seconds suffix.
                if (temp > 0) {
                    countdownText = ((int) Math.ceil(temp)) + "\u79d2";
                } else {
                    countdownText = "0\u79d2";
                }
            }
        }
        // With no countdown, or an ended one, the text stays empty and is written as empty when
        // the view is visible.
        if (mBuyOperateTipText != null && mBuyOperateTipText.getVisibility() == View.VISIBLE) {
            mBuyOperateTipText.setText(countdownText);
        }
    }

    public final void updateBonusIcon(boolean isDefaultDark) {
        if (mBonusVideoTip != null) {
            Uri resourceUri = null;
            if (isDefaultDark) {
                resourceUri = Uri.parse(new StringBuilder(
                        "res://")
                        .append(mContext.getPackageName())
                        .append("/")
                        .append(R.drawable.novel_pay_preview_bonus_activities_tip_night)
                        .toString());
            } else {
                resourceUri = Uri.parse(new StringBuilder(
                        "res://")
                        .append(mContext.getPackageName())
                        .append("/")
                        .append(R.drawable.novel_pay_preview_bonus_activities_tip)
                        .toString());
            }
            mBonusVideoTip.setImageURI(resourceUri);
        }
    }

    /**
     * Dispatches each tap by view id. An id without a branch does nothing.
     */
    @Override
    public void onClick(View v) {
        // The login screen is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK. The request code and source travel as extras.
        if (v.getId() == R.id.btn_novel_pay_login) {
            PayStatistics.reportLogonClick();
            Intent intent = new Intent(mContext, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip
                || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            // Taps within 500 ms of the previous one are dropped.
            if (ClickThrottle.isFastClick(500L)) {
                return;
            }
            if (ReaderManager.getInstance(mContext).isMenuShowing()) {
                ReaderManager.getInstance(mContext).dismissReaderPanel();
            }
            if (mContainer != null) {
                ((ViewGroup) mContainer).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            // This panel lives only in the local variable and does not replace mDialog.
            PayPreviewPanel mDialog = new PayPreviewPanel(mContext,
                    (ViewGroup) mRootView, this);
            mDialog.showSection(BuyMode.DISCOUNT, mBuyInfo);
            mDialog.showDiscountPanel();
            PayStatistics.reportYhPageClick("click");
        } else if (v.getId() == R.id.bt_pay_submit) {
            String buyType = mBuyInfo.buyType;
            if (mBuyInfo.affordable == 1) {
                checkBuyMode(buyType);
                doPay();
            } else {
                checkBuyMode(buyType);
                PayController.getInstance().buyType = 0;
                PayController.getInstance().setChapterInfo(mChapterInfo, mBuyInfo.buyType, mGid);
                showHalfBuyPanel(false, "chapter_purchase");
            }
            if (TextUtils.equals("all", buyType)) {
                PayStatistics.reportBuyEvent("click", "payall");
            } else {
                PayStatistics.reportBuyEvent("click", "paychapter");
            }
        } else if (v.getId() == R.id.tv_pay_preview_buy_more) {
            // mBuyType 0 opens the multi-chapter panel, 1 opens the sale guide built from the
            // activity's raw JSON, and 2 opens the ad video.
            switch (mBuyType) {
                case NONE_TIP_TYPE:
                    showMutiBuyPanel();
                    PayStatistics.reportPayChapters("click");
                    break;
                case 1:
                    // The sale info is reparsed from the latest buy info; when bookSaleAct is
                    // empty, the earlier mCountdownInfo is used.
                    if (mBuyInfo != null && !TextUtils.isEmpty(mBuyInfo.bookSaleAct)) {
                        mCountdownInfo = new ActivityInfo(mBuyInfo.bookSaleAct);
                    }
                    if (mCountdownInfo != null) {
                        PayController cm = PayController.getInstance();
                        ChapterInfo ci = mChapterInfo;
                        // The controller receives the chapter with an empty buy type before the
                        // guide activity starts.
                        cm.setChapterInfo(ci, "", mGid);
                        try {
                            Intent intent = new Intent(AdFreeTipUi.getAppContext(),
                                    NovelFloatGuideActivity.class);
                            intent.putExtra("guide_type", "buy_book_sale_bouns_dlg");
                            intent.putExtra("is_fullscreen", true);
                            intent.putExtra("extra", mCountdownInfo.rawJson);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AdFreeTipUi.getAppContext().startActivity(intent);
                        } catch (Exception e) {
                            // A failure to start the guide is logged, and the popup stat below is
                            // still reported.
                            NovelLogger.error(e.toString());
                        }
                        PayStatistics.reportChapterBuyValue("show", "popup");
                    }
                    PayStatistics.reportCxNovel("click");
                    break;
                case 2:
                    long nowClickTime = System.currentTimeMillis();
                    // Manual 500 ms guard: after a tap at t, a tap at t+300 is ignored and one at
                    // t+600 passes. The click stat is reported either way.
                    if (nowClickTime - mLastClickTime >= 500) {
                        mLastClickTime = System.currentTimeMillis();
                        openAdVideo();
                    }
                    PayStatistics.reportChapterBuyValue("click", "adclick");
                    break;
            }
        } else if (v.getId() == R.id.ll_pay_preview_bottom_banner_contrainer) {
            // A banner tap needs a non-empty command. The two membership types do not invoke it,
            // while every other type runs it through AdFreeTipUi.
            if (mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.command)) {
                if (!"membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)
                        && !"membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    AdFreeTipUi.invokeCommand(mContext, mBottomBannerInfo.command);
                } else {
                    AdFreeTipUi.getAppContext();
                }
                if ("monthly".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "click", "chapterbuy", "paynovel", "ywby");
                } else if ("checkin".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "click", "chapterbuy", "paynovel", "shuquan");
                } else if ("bonus".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "click", "chapterbuy", "paynovel", "huodong");
                } else if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "click", "chapterbuy", "paynovel", "vip_purchase_discount");
                } else if ("membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    NovelStatUtils.sendGidStat1146("novel", "click", "chapterbuy", "paynovel", "vip_purchase_free");
                }
            }
        } else if (v.getId() == R.id.ll_auto_buy_contrainer) {
            // The toggled state is stored in the global auto-buy setting, which showPayPreviewView
            // later reads to force the box checked.
            if (mAutoBuySelected) {
                mAutoBuySelected = false;
            } else {
                mAutoBuySelected = true;
            }
            AutoBuySettings.setAutoBuyStatus(mAutoBuySelected);
            PayStatistics.reportAutoPay("click");
            updateAutoBuyIcon();
        } else if (v.getId() == R.id.ll_auto_buy_more_container) {
            // Does the same as a buy-more tap when mBuyType is 0.
            showMutiBuyPanel();
            PayStatistics.reportPayChapters("click");
        }
    }

    public final void checkBuyMode(String buyType) {
        if (!"all".equals(buyType)) {
            "chapter".equals(buyType);
        }
    }

    /**
     * Shows the half-screen purchase panel.
     */
    public final void showHalfBuyPanel(boolean isBuybutone, String source) {
        // Reuses the existing panel when there is one, so its flag and source are overwritten
        // before the half-buy section is shown.
        boolean isMenuShowing = ReaderManager.getInstance(mContext).isMenuShowing();
        if (isMenuShowing) {
            ReaderManager.getInstance(mContext).dismissReaderPanel();
        }
        if (mContainer != null) {
            ((ViewGroup) mContainer).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        if (mDialog == null) {
            mDialog = new PayPreviewPanel(mContext,
                    (ViewGroup) mRootView, this);
        }
        // Both fields are set before showSection so the shown section sees them; onPayComplete
        // later reads them to choose the amount and the stats source.
        mDialog.halfBuyShown = isBuybutone;
        mDialog.purchaseSource = source;
        mDialog.showSection(BuyMode.HALFBUY, mBuyInfo);
    }


    /**
     * do pay action
     */
    public final void doPay() {
        // The submit button stays unclickable until something makes it clickable again. The
        // loading view covers the page while buyBatch runs with the current buy type, book,
        // chapter and auto-buy flag.
        mPaySubmit.setClickable(false);
        mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
        mLoadingView.setVisibility(View.VISIBLE);
        NovelLogger.log("PayPreviewManager", "doPayTask():buyType=" + mBuyInfo.buyType + "gid=" + mGid);
        PayController.getInstance().buyBatch(mContext, mBuyInfo.buyType, mGid, mChapterInfo, (mAutoBuySelected) ? 1 : 0);
    }

    /**
     * Night colors for the themed views. It relies on initViews having found all of them.
     */
    private void updateDefaultDarkMod() {
        mTitleLite.setTextColor(Color.parseColor("#5A5A5A"));
        mTitle.setTextColor(Color.parseColor("#666666"));
        mContent.setTextColor(Color.parseColor("#666666"));
        mUnderLine.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
        mLoginTip.setTextColor(Color.parseColor("#666666"));
        mLoginSubTip.setTextColor(Color.parseColor("#494949"));
        mSinglePriceTip.setTextColor(Color.parseColor("#666666"));
        mCouponDetailTip.setTextColor(Color.parseColor("#666666"));
        mCouponDetailArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
        mPaySubmit.setTextColor(Color.parseColor("#80ffffff"));
        mPaySubmit.setBackgroundResource(R.drawable.pay_button_bg_night);
        mAutoBuyCheckTip.setTextColor(Color.parseColor("#666666"));
        mPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
        mBuyMoreText.setTextColor(CommonUtils.getColor(R.color.NC1));
        mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
        //countdown
        mBuyOperateTipText.setTextColor(Color.parseColor("#391F07"));
        mBuyOperateTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_night);
        updateBonusIcon(true);
        mBottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_nightbg);
        mBottomRightArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_night));
        // The left banner icon changes only when a night icon URL is present; otherwise it keeps
        // its current image.
        if (mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.iconNight)) {
            mBottomLeftIcon.setImageURI(mBottomBannerInfo.iconNight);
        }

        mBottomTipText.setTextColor(Color.parseColor("#666666"));
        mAutoBuyMoreContainer.setBackground(CommonUtils.getDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape_night));
        mAutoBuyMoreText.setTextColor(Color.parseColor("#666666"));
        mAutoBuyMoreIcon.setImageDrawable(CommonUtils.getDrawable(
                R.drawable.novel_pay_preview_auto_buy_more_icon_night));
    }

    /**
     * Accepts any object so the value from getAutoBuyState can be passed back in. Null and
     * non-Boolean values are ignored.
     */
    public void setAutoBuySelected(Object b) {
        if (b == null) return;
        if (b instanceof Boolean) {
            mAutoBuySelected = (Boolean) b;
        }
    }

    /**
     * Applies the day (0) or night (1) colors.
     */
    public final void applyTheme(int colorMode, int defaultColor) {
        // The checkbox is refreshed first, from the reader theme rather than from colorMode.
        updateAutoBuyIcon();
        // Mode 0 applies day colors and mode 1 night colors. Any other mode changes nothing, not
        // even the background.
        switch (colorMode) {
            // day
            case 0:
                // The background uses the passed color, so the light reader themes can match the
                // read-mode color.
                mRootView.setBackgroundColor(defaultColor);
                mTitleLite.setTextColor(Color.parseColor("#89000000"));
                mTitle.setTextColor(Color.parseColor("#292929"));
                mContent.setTextColor(Color.parseColor("#292929"));
                mUnderLine.setBackgroundColor(Color.parseColor("#1A000000"));
                mLoginTip.setTextColor(Color.parseColor("#333333"));
                mLoginSubTip.setTextColor(Color.parseColor("#999999"));
                mSinglePriceTip.setTextColor(Color.parseColor("#333333"));
                mCouponDetailTip.setTextColor(Color.parseColor("#66000000"));
                mCouponDetailArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                mPaySubmit.setTextColor(Color.parseColor("#FFFFFF"));
                mPaySubmit.setBackgroundResource(R.drawable.pay_button_bg_day);
                mAutoBuyCheckTip.setTextColor(Color.parseColor("#66000000"));
                mPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mBuyMoreText.setTextColor(CommonUtils.getColor(R.color.NC1));
                mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                //countdown
                mBuyOperateTipText.setTextColor(Color.parseColor("#6e3a0c"));
                mBuyOperateTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_day);
                updateBonusIcon(false);
                mBottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_daybg);
                if (mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.icon)) {
                    mBottomLeftIcon.setImageURI(mBottomBannerInfo.icon);
                }
                mBottomTipText.setTextColor(Color.parseColor("#333333"));
                mBottomRightArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_day));
                mAutoBuyMoreContainer.setBackground(CommonUtils.getDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape));
                mAutoBuyMoreText.setTextColor(Color.parseColor("#66000000"));
                mAutoBuyMoreIcon.setImageDrawable(CommonUtils.getDrawable(
                        R.drawable.novel_pay_preview_auto_buy_more_icon));
                break;
            // night
            case 1:
                mRootView.setBackgroundColor(defaultColor);
                updateDefaultDarkMod();
                break;
            default:
                break;
        }
    }

    public final void openAdVideo() {
        // With no network, a toast is shown and nothing else happens.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.makeText(mContext, mContext.getString(R.string.novel_video_no_network)).show(false);
            return;
        }
        try {
            AdBean adBean = mAdVideoInfo.adBean;
            throw new NullPointerException();
        } catch (Exception e) {
            NovelLogger.warn("onEvaVideoClick Novel payPage AdVideo Request:",
                    e.getMessage());
            // The video state is marked not_complete before the video screen opens.
            AutoBuySettings.setEvaVideoState("not_complete");
            ChapterInfo cinfo = mChapterInfo;
            // The chapter id is empty when no chapter is bound.
            String mCid = cinfo == null ? "" : NovelUtility.getJsonString(cinfo.extraInfo, "cid");
            NovelStatUtils.onAdEvent(ClickThrottle.getStatSource(true), "click", "afd", "913",
                    null, null, "encourage");
            Intent intent = new Intent(mContext, NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The book id is sent as a string. reward and chapter_price fall back to 0 when no buy
            // info is bound.
            intent.putExtra("bookid", String.valueOf(mGid));
            intent.putExtra("chapterID", mCid);
            intent.putExtra("reward", (mBuyInfo == null) ? 0 : Integer.valueOf(mBuyInfo.reward).intValue());
            intent.putExtra("source_invoke_encourage_video", 1000);
            intent.putExtra("novel_ad_video_info", mAdVideoInfo);
            intent.putExtra("chapter_price", (mBuyInfo == null) ? 0 : mBuyInfo.costBeans);
            mContext.startActivity(intent);
        }
    }

    /**
     * True when there is no countdown info, or once the current time in ms reaches expireTime
     * seconds times 1000. For example, an expireTime of 500 ends at 500000 ms.
     */
    public final boolean isCountdownEnded() {
        return mCountdownInfo == null || System.currentTimeMillis() >= mCountdownInfo.expireTime * 1000L;
    }

    /**
     * Clears PayController's shared result listener, which bindData sets to a callback for this
     * manager.
     */
    public void clearCallback() {
        PayController.getInstance().resultListener = null;
    }

    /**
     * The static accessors below expose this manager's fields and methods to the callback, timer
     * and runnable classes that receive it.
     */
    public static TextView getPaySubmit(PayPreviewManager manager) {
        return manager.mPaySubmit;
    }

    public static Context getContext(PayPreviewManager manager) {
        return manager.mContext;
    }

    public static LoadingView getLoadingView(PayPreviewManager manager) {
        return manager.mLoadingView;
    }

    public static PayPreviewPanel getDialog(PayPreviewManager manager) {
        return manager.mDialog;
    }

    public static int getBuyType(PayPreviewManager manager) {
        return manager.mBuyType;
    }

    public static void startNovelHome(PayPreviewManager manager) {
        manager.openNovelHome();
    }

    /**
     * Saves "1" or "0" for the book only when mGid is positive and the checkbox is visible.
     * showPayPreviewView reads the same value back, and a "0" there unchecks the box.
     */
    public static void saveAutoBuyState(PayPreviewManager manager) {
        if (manager.mGid > 0L) {
            View checkIcon = manager.mAutoBuyCheckIcon;
            if (checkIcon != null && checkIcon.getVisibility() == View.VISIBLE) {
                String state = manager.mAutoBuySelected ? "1" : "0";
                DbManager.getInstance().saveAutoBuy(manager.mGid, state);
            }
        }
    }

    /**
     * Forces the next bindData with pay status to rebuild the price area, even for the same cid.
     */
    public static void resetLastCid(PayPreviewManager manager) {
        manager.mLastCid = null;
    }

    /**
     * Posts the failure runnable to the main thread; markChapterUnlocked does the same with the
     * success runnable.
     */
    public static void postResult(PayPreviewManager manager) {
        manager.mHandler.post(new BuyFailedRunnable(manager));
    }

    public static ActivityInfo getCountdownInfo(PayPreviewManager manager) {
        return manager.mCountdownInfo;
    }

    public static long getGid(PayPreviewManager manager) {
        return manager.mGid;
    }

    public static ChapterInfo getChapterInfo(PayPreviewManager manager) {
        return manager.mChapterInfo;
    }

    /**
     * Returns the timer so a caller can assign and use it in one expression.
     */
    public static CountDownTimer setCountDownTimer(PayPreviewManager manager, CountDownTimer timer) {
        manager.mCountDownTimer = timer;
        return timer;
    }

    public static View getContainer(PayPreviewManager manager) {
        return manager.mContainer;
    }

    public static ListView setListView(PayPreviewManager manager, ListView listView) {
        manager.mListView = listView;
        return listView;
    }

    public static void openHalfBuyPanel(PayPreviewManager manager, boolean isBuybutone, String source) {
        manager.showHalfBuyPanel(isBuybutone, source);
    }

    public static ListView getListView(PayPreviewManager manager) {
        return manager.mListView;
    }

    public static void refreshCountdownText(PayPreviewManager manager) {
        manager.updateCountdownText();
    }

    public static boolean checkCountdownEnded(PayPreviewManager manager) {
        return manager.isCountdownEnded();
    }

    /**
     * Works like hideBuyViews with a non-"all" type: the operate area is left as it is.
     */
    public static void hideBuyMoreViews(PayPreviewManager manager) {
        View buyMoreContainer = manager.mBuyMoreContainer;
        if (buyMoreContainer != null) {
            buyMoreContainer.setVisibility(View.INVISIBLE);
        }
        ImageView bonusVideoTip = manager.mBonusVideoTip;
        if (bonusVideoTip != null) {
            bonusVideoTip.setVisibility(View.INVISIBLE);
        }
    }

    public static void refreshBuyMoreArea(PayPreviewManager manager) {
        manager.showBuyMoreArea();
    }

    public static CountDownTimer getCountDownTimer(PayPreviewManager manager) {
        return manager.mCountDownTimer;
    }

    public static app.chapter.ChapterInfo.BuyInfo getPreviewInfo(PayPreviewManager manager) {
        return manager.mBuyInfo;
    }

    /**
     * Detaches the container from any parent first, since an Android view can have only one
     * parent.
     */
    public View getView() {
        ViewUtils.removeFromParent(mContainer);
        return mContainer;
    }

    /**
     * Returns the flag boxed as an Object, matching what setAutoBuySelected accepts.
     */
    public Object getAutoBuyState() {
        return mAutoBuySelected;
    }

    // Opens the novel home page.
    public final void openNovelHome() {
        // Fixed routing command in JSON form, parsed and handed to the app router together with
        // mContext.
        String commond = "{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":1000};launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;S.key_novel_from_params=0_0;B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}";
        // A parse or routing exception is printed and otherwise ignored.
        try {
            JSONObject paramsJson = new JSONObject(commond);
            AppContext.getRouter().invoke(mContext, paramsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
