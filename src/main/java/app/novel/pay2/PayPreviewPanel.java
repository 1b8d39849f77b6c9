/*
 * Runs a bottom pay popup whose four pages share one popupRoot: a discount breakdown, an account
 * summary, a multi-chapter list of up to five rows and a recharge list of up to six product cells.
 * showSection inflates and binds a page, themes it, fills it and animates it in, and shows the
 * popup only for a page that is not stacked over another. bindChapterBatchInfo, refreshBuyDetail
 * and bindBeanPriceInfo supply data afterwards. selectChapterCount and selectHalfBuyOption reset
 * every row through applyTheme before they highlight one. Listener and runnable classes reach
 * shared state such as accountBeanCount, selectedCellIndex and the stacked-page flags through the
 * static accessors.
 */
package app.novel.pay2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chapter.VipBanner;
import app.chapter.BatchBuyInfo;
import app.chapter.BeanProductList;
import app.chapter.BuyDetail;
import app.chapter.ChapterInfo;
import app.chapter.DetailTag;
import app.chapter.DiscountInfo;
import app.chapter.Product;
import app.chapter.ChapterTag;
import net.NetworkUtils;
import novel.ui.NovelLogger;
import app.novel.reader.NovelStorage;
import scheme.DefaultSchemeHandler;
import novel.shelf.NovelStatUtils;
import util.StringUtils;
import theme.ThemeSettings;
import url.UrlUtils;
import app.ui.util.CommonUtils;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付浮层UI组件
 *
 * 管理：账号信息、优惠信息、多章购买、逐节购买
 */
public class PayPreviewPanel implements View.OnClickListener, PopupDismissCallback, PayEventTag {
    /**
     * The four corner labels of the account page. showSection fills them from the account details
     * map under the keys left-up, left-bottom, right-up and right-bottom.
     */
    public TextView accountLeftUp;
    public TextView mutiCell3Text;
    /**
     * Pay line of the recharge page. selectHalfBuyOption writes a string resource followed
     * directly by the chosen product's desc. The width runnables read it through getSummaryView
     * and getContentSource.
     */
    public TextView halfBuyAccountPay;
    public TextView accountLeftBottom;
    public TextView mutiCell3VipText;
    /**
     * Cash-back badge on the multi-buy submit button. setCouponText shows it with text,
     * hideCouponButtonView makes it INVISIBLE, and applyTheme swaps its day and night background.
     */
    public TextView mutiPayButtonCoupon;
    /**
     * Balance line of the recharge page. bindBeanPriceInfo builds it from
     * halfBuyInfo.rechargeBeans and halfBuyInfo.coupons.
     */
    public TextView halfBuyAccountBalance;
    public TextView accountRightUp;
    public View mutiCell3Container;
    public Button halfBuySubmitButton;
    public TextView accountRightBottom;
    /**
     * Created by inflateSection just before bindHalfBuyPanel. That bind method hands it to the six
     * recharge cells, the bottom operation area and the submit button.
     */
    public View.OnClickListener halfBuyClickListener;
    public TextView accountSumDesc;
    /**
     * VIP banner holder. bindChapterBatchInfo creates it the first time a banner with a status
     * other than 1 arrives, and later batches reuse it by swapping its data. Closing the multi-buy
     * page in onClick removes its root view from the screen.
     */
    public VipBannerHolder chapterNoticePopup;
    /**
     * Recharge data behind the six cells. bindBeanPriceInfo and selectHalfBuyOption both return at
     * once while it is null.
     */
    public BeanProductList halfBuyInfo;
    /**
     * Root of the multi-buy page, moved into popupRoot by bindMutiBuyPanel. onClick treats a
     * non-null value as a page lying under a stacked discount or recharge page, and in that case
     * it keeps the backdrop when the stacked page closes.
     */
    public View mutiBuyView;
    /**
     * Root of the recharge page, moved into popupRoot by bindHalfBuyPanel and detached again by
     * hideHalfBuyPanel.
     */
    public View halfBuyView;
    /**
     * Product at selectedIndex, or null when selectHalfBuyOption was given an index at or past the
     * product count.
     */
    public Product selectedOption;
    public ImageView mutiBuyCloseIcon;
    public TextView halfBuyTitle;
    public TextView mutiBuyTitle;
    public View halfBuyBackView;
    /**
     * selectedTagContainer, selectedTagText and selectedTagIcon alias the tag views of the row
     * whose custom input is active. focusCellInput sets them. They stay null until a custom row
     * has been focused, and refreshBuyDetail skips its tag step while they are null.
     */
    public View selectedTagContainer;
    /**
     * Total line of the multi-buy page. It always reads needPayText followed by the total-pay
     * format. bindChapterPayCount, refreshBuyDetail and setCountText fill the format with a
     * number; appendCountText fills it with raw text such as --.
     */
    public TextView mutiBuyTotalPrice;
    public ImageView halfBuyGoBackIcon;
    public TextView selectedTagText;
    /**
     * The coupon tip and the arrow beside it both open the discount page through onClick. They are
     * shown only while the current preset row or the typed-count quote carries a discount.
     */
    public TextView mutiBuyCouponTip;
    public ImageView halfBuyCloseIcon;
    public NovelContainerImageView selectedTagIcon;
    public ImageView mutiBuyCouponArrow;
    public TextView halfBuyTopOperation;
    /**
     * Bean summary block. mutiBuySelfTotal holds the bean total and mutiBuySelfCharge the amount
     * still to recharge; the charge line is made INVISIBLE when the choice can be paid from the
     * balance.
     */
    public View mutiBuySelfBeanArea;
    public View halfBuyTopOperationArea;
    public TextView mutiBuySelfTotal;
    public View halfBuyBottomOperation;
    public TextView mutiBuySelfCharge;
    public View halfBuyAccountContainer;
    /**
     * Each multi-buy row N (0 to 4) has a text container with a preset label and an input
     * container with the custom-count EditText and its left and right labels. focusCellInput and
     * selectChapterCount switch between the two, so at most one of them is visible per row.
     */
    public View mutiCell0;
    public TextView halfBuyBottomText;
    public View mutiCell0TextContainer;
    public ImageView halfBuyBottomIcon;
    public TextView mutiCell0Text;
    /**
     * Recharge cells 0 to 5 each carry a text, a price and a tag made of a container, an icon and
     * a text. Cell i shows product i of halfBuyInfo.products and is selected through
     * selectHalfBuyOption(i).
     */
    public View halfBuyCell0;
    public TextView mutiCell0VipText;
    public TextView halfBuyCell0Text;
    public View mutiCell0Container;
    public TextView halfBuyCell0Price;
    public TextView mutiCell0SelfLeft;
    public TextView mutiCell3SelfLeft;
    public TextView halfBuyCell0TagText;
    public TextView mutiCell0SelfRight;
    public TextView mutiCell3SelfRight;
    public NovelContainerImageView halfBuyCell0TagIcon;
    public TextView mutiCell0VipSelfText;
    public TextView mutiCell3VipSelfText;
    public View halfBuyCell0TagContainer;
    public EditText mutiCell0SelfInput;
    public EditText mutiCell3SelfInput;
    public View halfBuyCell1;
    public TextView mutiCell0TagText;
    public TextView mutiCell3TagText;
    public TextView halfBuyCell1Text;
    public NovelContainerImageView mutiCell0TagIcon;
    public NovelContainerImageView mutiCell3TagIcon;
    public TextView halfBuyCell1Price;
    public View mutiCell0TagContainer;
    public View mutiCell3TagContainer;
    public TextView halfBuyCell1TagText;
    public View mutiCell1;
    public View mutiCell4;
    public NovelContainerImageView halfBuyCell1TagIcon;
    public View mutiCell1TextContainer;
    public View mutiCell4TextContainer;
    public View halfBuyCell1TagContainer;
    public TextView mutiCell1Text;
    public TextView mutiCell4Text;
    public View halfBuyCell2;
    public TextView mutiCell1VipText;
    public TextView mutiCell4VipText;
    public TextView halfBuyCell2Text;
    public View mutiCell1Container;
    public View mutiCell4Container;
    public TextView halfBuyCell2Price;
    public TextView mutiCell1SelfLeft;
    public TextView mutiCell4SelfLeft;
    public TextView halfBuyCell2TagText;
    /**
     * Result of the last inflate in inflateSection. The inflate is made with attachToRoot set, so
     * LayoutInflater returns the container itself, and the bind methods search the whole container
     * by id for the page root.
     */
    public View sectionView;
    public TextView mutiCell1SelfRight;
    public TextView mutiCell4SelfRight;
    public NovelContainerImageView halfBuyCell2TagIcon;
    /**
     * Root of the discount page. showSection fills it, and onClick slides it out to the right when
     * it is stacked and down when it is first-level.
     */
    public View discountInfoView;
    public TextView mutiCell1VipSelfText;
    public TextView mutiCell4VipSelfText;
    public View halfBuyCell2TagContainer;
    public TextView discountTitle;
    public EditText mutiCell1SelfInput;
    public EditText mutiCell4SelfInput;
    public View halfBuyCell3;
    public ImageView discountDetailIcon;
    public TextView mutiCell1TagText;
    public TextView mutiCell4TagText;
    public TextView halfBuyCell3Text;
    public View discountCloseView;
    public NovelContainerImageView mutiCell1TagIcon;
    public NovelContainerImageView mutiCell4TagIcon;
    public TextView halfBuyCell3Price;
    public ImageView discountCloseIcon;
    public View mutiCell1TagContainer;
    public View mutiCell4TagContainer;
    public TextView halfBuyCell3TagText;
    public View discountBackView;
    public View mutiCell2;
    /**
     * Submit button of the multi-buy page. selectChapterCount enables it for a preset row and
     * disables it for an empty custom row. refreshBuyDetail enables it again when a matching quote
     * arrives.
     */
    public Button mutiSubmitButton;
    public NovelContainerImageView halfBuyCell3TagIcon;
    public ImageView discountBackIcon;
    public View mutiCell2TextContainer;
    public View halfBuyCell3TagContainer;
    public TextView mutiCell2Text;
    public View halfBuyCell4;
    public TextView mutiCell2VipText;
    public TextView halfBuyCell4Text;
    public View mutiCell2Container;
    public TextView halfBuyCell4Price;
    public TextView mutiCell2SelfLeft;
    public TextView halfBuyCell4TagText;
    public TextView mutiCell2SelfRight;
    public NovelContainerImageView halfBuyCell4TagIcon;
    public TextView mutiCell2VipSelfText;
    /**
     * Click listener for the five rows and the submit button. inflateSection creates it before
     * bindMutiBuyPanel so that the bind step attaches a real instance.
     */
    public View.OnClickListener mutiCellClickListener;
    public View halfBuyCell4TagContainer;
    public View discountDivider;
    public EditText mutiCell2SelfInput;
    /**
     * Count watcher. focusCellInput attaches it only to the focused custom input, and
     * selectChapterCount removes it from rows 1 to 4 on every selection.
     */
    public TextWatcher selfInputWatcher;
    public View halfBuyCell5;
    public TextView discountSumDesc;
    public TextView mutiCell2TagText;
    /**
     * Last batch given to bindChapterBatchInfo. appendCountText, setCountText, bindChapterPayCount
     * and refreshBuyDetail read it without a null check, so it must be set before any of them
     * runs.
     */
    public BatchBuyInfo chapterPayInfo;
    public TextView halfBuyCell5Text;
    public TextView discountSumBean;
    public NovelContainerImageView mutiCell2TagIcon;
    /**
     * Detail of the chosen preset row, or null while the custom-count row is chosen. The coupon
     * click in onClick and currentBeanCount prefer it over accountInfo.
     */
    public BatchBuyInfo.ChapterBuyDetail selectedChapter;
    public TextView halfBuyCell5Price;
    public TextView discountSaveAll;
    public View mutiCell2TagContainer;
    /**
     * Quote for a typed count. Its status holds the count it was computed for, and
     * refreshBuyDetail applies the quote only when status equals accountBeanCount.
     */
    public BuyDetail accountInfo;
    public TextView halfBuyCell5TagText;
    /**
     * Root of the account page, bound by bindAccountPanel; its close area slides it down in
     * onClick.
     */
    public View accountInfoView;
    public View mutiCell3;
    /**
     * Holds the typed custom count. selectChapterCount zeroes it when a preset row is picked,
     * bindChapterBatchInfo restores it from pendingInputValue, and refreshBuyDetail needs it to be
     * non-zero and equal to the quote's status.
     */
    public int accountBeanCount;
    public NovelContainerImageView halfBuyCell5TagIcon;
    public TextView accountTitle;
    public View mutiCell3TextContainer;
    public View halfBuyCell5TagContainer;
    /**
     * Per-line views of the discount page, indexed 0 to 3 to match the four lines that
     * bindDiscountPanel binds. showSection ignores any discount detail beyond index 3.
     */
    public TextView[] discountLineDescs = new TextView[4];
    public TextView[] discountLineBeans = new TextView[4];
    /**
     * In these two doc arrays only index 2 is bound, so the other slots stay null and
     * showSection's null checks skip them.
     */
    public TextView[] discountLineDoc1s = new TextView[4];
    public TextView[] discountLineDoc2s = new TextView[4];
    public TextView[] discountLineTagTexts = new TextView[4];
    public NovelContainerImageView[] discountLineTagIcons = new NovelContainerImageView[4];
    /**
     * True while the discount page is open as a second page over the multi-buy page. The coupon
     * click sets it and scheduleHide clears it. While it is true, the page slides in from the
     * right, shows a back icon, and the popup is not shown again.
     */
    public boolean discountShown = false;
    /**
     * Recharge-page counterpart of discountShown, set through setHalfBuyShown. bindHalfBuyPanel
     * reads it to choose between the back icon and the close icon, and showSection and onClick
     * read it to choose the animations.
     */
    public boolean halfBuyShown = false;
    /**
     * Index of the first recharge product whose price covers the bean shortfall, or
     * Integer.MAX_VALUE when none does. It keeps its old value when nothing is missing.
     */
    public int halfBuyMaxIndex = 0;
    /**
     * Last index passed to selectHalfBuyOption. It is stored before the range check, so it can
     * exceed the product count.
     */
    public int selectedIndex = 0;
    /**
     * Source label sent with every reportChargeHalf statistics event.
     */
    public String purchaseSource = "chapter_purchase";
    /**
     * Chosen multi-buy row, -1 for none. selectChapterCount and focusCellInput set it,
     * hidePanelAndReset sets it back to -1, and bindChapterBatchInfo re-selects it after each
     * refresh.
     */
    public int selectedCellIndex = -1;
    /**
     * Remembered custom count, -1 for none. bindChapterBatchInfo writes it back into the custom
     * input when it is within the remaining chapter count.
     */
    public int pendingInputValue = -1;
    /**
     * All six page animations are built in the constructor with RELATIVE_TO_SELF coordinates (type
     * 1), so their distances are multiples of the animated view's own width or height.
     */
    public Animation showAnimation;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public Animation slideDownAnimation;
    public Animation slideInFromRightAnimation;
    public Animation slideOutToRightAnimation;
    /**
     * Source of the inflater, the string resources and the drawables.
     */
    public Context context;
    public ViewGroup container;
    /**
     * Popup window built on container in the constructor. showSection shows it at the bottom of
     * its anchorView.
     */
    public PayPopupWindow popup;
    /**
     * Shared parent of every page. The backdrop fade-in and fade-out run on it.
     */
    public ViewGroup popupRoot;
    /**
     * Container inside the popup where the VIP banner holder is created.
     */
    public ViewGroup popupContainer;
    /**
     * Receives onPayCancel, onPayComplete and onTabSelected. It may be null, and each call site
     * checks it.
     */
    public PayPanelListener callback;
    // Non-zero when a fetched quote should also update the half-buy list; nothing sets it yet.
    public int payMode;

    /**
     * Builds the six animations once so every page can reuse them, then wraps container in a
     * PayPopupWindow; nothing is shown yet. With RELATIVE_TO_SELF, showAnimation moves a page up
     * from one own height below its place (Y 1.0 to 0.0) in 350 ms, and slideDownAnimation
     * reverses that in 100 ms. slideInFromRightAnimation enters from one own width to the right in
     * 350 ms, and slideOutToRightAnimation leaves to the right in 100 ms.
     */
    public PayPreviewPanel(Context context, ViewGroup container, PayPanelListener callback) {
        (showAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F)).setDuration(350L);
        (fadeInAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(350L);
        // The backdrop fade starts 100 ms late. With its 350 ms length it ends at 450 ms, after
        // the page slide ends at 350 ms.
        fadeInAnimation.setStartOffset(100L);
        // The backdrop's fade-out ends the whole panel; the slide-outs end only the page they move.
        (fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F)).setAnimationListener(new PanelShowAnimationListener(this));
        // Exits take 100 ms against 350 ms for entries, so a close is quicker than an open.
        fadeOutAnimation.setDuration(100L);
        (slideDownAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F)).setDuration(100L);
        // An Animation holds a single listener, so the two page exits each get their own
        // PanelHideAnimationListener instance.
        slideDownAnimation.setAnimationListener(new PanelHideAnimationListener(this));
        (slideInFromRightAnimation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F)).setDuration(350L);
        (slideOutToRightAnimation = new TranslateAnimation(1, 0.0F, 1, 1.0F, 1, 0.0F, 1, 0.0F)).setDuration(100L);
        slideOutToRightAnimation.setAnimationListener(new PanelHideAnimationListener(this));
        this.context = context;
        this.container = container;
        // The popup window is built on the same container that the pages are later inflated into.
        PayPopupWindow popupWindow = new PayPopupWindow(this.container);
        this.popup = popupWindow;
        // showSection casts dismissListener back to PayPreviewPanel to call onPanelShown, so the
        // listener must stay a PayPreviewPanel.
        popupWindow.dismissListener = this;
        // Every bind method moves its page root into popupRoot, so all pages end up under this one
        // view.
        this.popupRoot = popupWindow.getContainer();
        this.popupContainer = this.popup.popupContainer;
        // The callback is stored as given, and a null value is allowed.
        this.callback = callback;
    }

    /**
     * Paints recharge cell 4 as the chosen product. It sets the selected background drawable and
     * one accent color on the text and the price, choosing a night pair or a day pair. It paints
     * only the selection: the other cells are reset to the plain look by applyTheme, which
     * selectHalfBuyOption runs first. When the price view is missing, an early return skips only
     * the price color.
     */
    public final void styleHalfBuyCell4(Product option) {
        String colorString;
        TextView price;
        if (ThemeSettings.isNightMode()) {
            if (this.halfBuyCell4 != null) {
                this.halfBuyCell4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.halfBuyCell4Text != null) {
                this.halfBuyCell4Text.setTextColor(Color.parseColor("#773214"));
            }
            price = this.halfBuyCell4Price;
            if (price == null) {
                return;
            }
        } else {
            if (this.halfBuyCell4 != null) {
                this.halfBuyCell4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            colorString = "#ff824a";
            if (this.halfBuyCell4Text != null) {
                this.halfBuyCell4Text.setTextColor(Color.parseColor("#ff824a"));
            }
            price = this.halfBuyCell4Price;
            if (price == null) {
                return;
            }
        }
        price.setTextColor(Color.parseColor(colorString));
    }

    /**
     * Selects recharge product selectIndex. It records the index, resets all cells through
     * applyTheme(HALFBUY), stores the matching product and writes the pay line, then highlights
     * the cell. It does nothing while halfBuyInfo or its product list is null or empty. An index
     * at or past the list size leaves selectedOption null and the pay line unchanged. The index is
     * still stored, and the switch still highlights cell 0 to 5 when the index lies in that range.
     */
    public final void selectHalfBuyOption(int selectIndex) {
        if (this.halfBuyInfo != null) {
            ArrayList<Product> products = this.halfBuyInfo.products;
            if (products != null) {
                if (products.size() == 0) {
                    return;
                }
                this.selectedIndex = selectIndex;
                // The reset must come before the highlight below. Running applyTheme afterwards
                // would paint the chosen cell back to the plain background.
                this.applyTheme(ThemeSettings.isNightMode(), BuyMode.HALFBUY);
                int size = this.halfBuyInfo.products.size();
                // Cleared first, so an out-of-range index never leaves the previously chosen
                // product in selectedOption.
                this.selectedOption = null;
                if (selectIndex < size) {
                    this.selectedOption = this.halfBuyInfo.products.get(selectIndex);
                }
                // The pay line is the string resource with the product's desc appended directly;
                // no separator is added here.
                if (this.halfBuyAccountPay != null && this.selectedOption != null) {
                    this.halfBuyAccountPay.setText(String.valueOf(this.context.getString(R.string.novel_pay_preview_half_buy_pay) + this.selectedOption.desc));
                }
                // Indexes above 5 have no case, so every cell keeps the plain look that applyTheme
                // just gave it.
                switch (selectIndex) {
                    case 0:
                        this.styleHalfBuyCell0(this.selectedOption);
                        break;
                    case 1:
                        this.styleHalfBuyCell1(this.selectedOption);
                        break;
                    case 2:
                        this.styleHalfBuyCell2(this.selectedOption);
                        break;
                    case 3:
                        this.styleHalfBuyCell3(this.selectedOption);
                        break;
                    case 4:
                        this.styleHalfBuyCell4(this.selectedOption);
                        break;
                    case 5:
                        this.styleHalfBuyCell5(this.selectedOption);
                        break;
                }
            }
        }
    }

    /**
     * Same selection paint as styleHalfBuyCell0, applied to cell 5, the last of the six recharge
     * cells.
     */
    public final void styleHalfBuyCell5(Product option) {
        String colorString;
        TextView price;
        if (ThemeSettings.isNightMode()) {
            if (this.halfBuyCell5 != null) {
                this.halfBuyCell5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.halfBuyCell5Text != null) {
                this.halfBuyCell5Text.setTextColor(Color.parseColor("#773214"));
            }
            price = this.halfBuyCell5Price;
            if (price == null) {
                return;
            }
        } else {
            if (this.halfBuyCell5 != null) {
                this.halfBuyCell5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.halfBuyCell5Text != null) {
                this.halfBuyCell5Text.setTextColor(Color.parseColor("#ff842a"));
            }
            price = this.halfBuyCell5Price;
            if (price == null) {
                return;
            }
            colorString = "#ff824a";
        }
        price.setTextColor(Color.parseColor(colorString));
    }

    /**
     * Inflates the layout of one page into container and binds its views. The switch uses
     * mode.ordinal(), so it depends on the declaration order of BuyMode. Ordinal 0 is the discount
     * detail, 1 the account detail, 2 the multi-chapter list and 3 the recharge list, and
     * showSection uses the same order. Each call inflates a fresh copy. With a null container
     * nothing is inflated and the page's fields keep their old views.
     */
    public final void inflateSection(BuyMode mode) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (mode.ordinal()) {
            case 0:
                if (this.container != null) {
                    // Each bind method moves its page out of container into popupRoot, so a later
                    // inflate of the same layout finds only the new copy by id.
                    this.sectionView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, this.container, true);
                    this.bindDiscountPanel();
                }
                break;
            case 1:
                if (this.container != null) {
                    this.sectionView = inflater.inflate(R.layout.novel_pay_preview_account_detail, this.container, true);
                    this.bindAccountPanel();
                }
                break;
            case 2:
                if (this.container != null) {
                    this.sectionView = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters, this.container, true);
                    // Both objects must exist before bindMutiBuyPanel, which attaches
                    // mutiCellClickListener to every row and to the submit button; created
                    // afterwards, those views would get a null listener. The watcher is attached
                    // later, one input at a time, by focusCellInput.
                    this.mutiCellClickListener = new PayPanelClickListener(this);
                    this.selfInputWatcher = new BuyCountWatcher(this);
                    this.bindMutiBuyPanel();
                }
                break;
            case 3:
                if (this.container != null) {
                    this.sectionView = inflater.inflate(R.layout.novel_pay_preview_half_buy, this.container, true);
                    // Created before bindHalfBuyPanel for the same reason: that method hands the
                    // listener to the six cells, the bottom operation area and the submit button.
                    this.halfBuyClickListener = new PayButtonClickListener(this);
                    this.bindHalfBuyPanel();
                }
                break;
        }
    }

    /**
     * Builds, fills and shows one page, in this order: notify the listener, inflate and bind, set
     * touch listeners and the theme, copy data in, animate the page, then show the popup and fade
     * in the backdrop unless the page is stacked. data is read only for ordinals 0 and 1 (discount
     * and account), so it must be non-null there. The multi-buy and recharge pages are filled
     * later by bindChapterBatchInfo and bindBeanPriceInfo.
     */
    public void showSection(BuyMode mode, ChapterInfo.BuyInfo data) {
        // The listener hears of the page before any view exists: MUTIBUY sends onPayCancel,
        // HALFBUY sends onPayComplete, and the other two modes send nothing.
        if (mode == BuyMode.MUTIBUY && this.callback != null) {
            this.callback.onPayCancel();
        }

        if (mode == BuyMode.HALFBUY && this.callback != null) {
            this.callback.onPayComplete();
        }

        // After this call the chosen page's fields point at the newly inflated views, and the
        // other pages' fields are untouched.
        inflateSection(mode);

        // Touch listeners go on every page view that exists, not only the one just built, so a
        // page bound earlier gets a new listener instance on each call.
        if (this.discountInfoView != null) {
            this.discountInfoView.setOnTouchListener(new MoveTouchListener(this));
        }

        if (this.mutiBuyView != null) {
            this.mutiBuyView.setOnTouchListener(new ActionMoveTouchListener(this));
        }

        if (this.halfBuyView != null) {
            this.halfBuyView.setOnTouchListener(new MoveTouchListener2(this));
        }

        // Runs after inflation because applyTheme uses the page's inner views without null checks.
        // It restyles only the page that matches mode.
        if (!ThemeSettings.isNightMode()) {
            applyTheme(false, mode);
        } else {
            applyTheme(true, mode);
        }

        // Ordinal 0 fills the discount page. Each entry of discount.details is one line held as a
        // String array: index 0 description, 1 bean amount, 2 and 3 optional extra docs, and 4 to
        // 8 an optional tag given as day color, text, day image, night color and night image.
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            if (data.discount != null) {
                this.discountTitle.setText(data.discount.title);
                if (data.discount.details != null) {
                    for (int i = 0; i < data.discount.details.length; i++) {
                        // Only four lines have views, so entries from index 4 onward are skipped.
                        if (i < this.discountLineDescs.length) {
                            this.discountLineDescs[i].setVisibility(View.VISIBLE);
                            this.discountLineBeans[i].setVisibility(View.VISIBLE);
                            // A short array fills only the positions it has. For example, a
                            // two-entry line sets the description and the amount and leaves both
                            // docs and the tag as the layout had them.
                            if (data.discount.details[i].length > 0) {
                                this.discountLineDescs[i].setText(data.discount.details[i][0]);
                            }
                            if (data.discount.details[i].length > 1) {
                                this.discountLineBeans[i].setText(data.discount.details[i][1]);
                            }
                            // A doc shows only when it is present and non-empty and a view was
                            // bound for that line. bindDiscountPanel binds doc views for index 2
                            // only.
                            if (data.discount.details[i].length > 2) {
                                String doc1 = data.discount.details[i][2];
                                if (!TextUtils.isEmpty(doc1) && this.discountLineDoc1s[i] != null) {
                                    this.discountLineDoc1s[i].setVisibility(View.VISIBLE);
                                    this.discountLineDoc1s[i].setText(doc1);
                                }
                            }
                            if (data.discount.details[i].length > 3) {
                                String doc2 = data.discount.details[i][3];
                                if (!TextUtils.isEmpty(doc2) && this.discountLineDoc2s[i] != null) {
                                    this.discountLineDoc2s[i].setVisibility(View.VISIBLE);
                                    this.discountLineDoc2s[i].setText(doc2);
                                }
                            }
                            // The tag needs exactly nine entries with positions 4 to 8 all
                            // non-empty, so an eight-entry line never shows one. Color.parseColor
                            // throws IllegalArgumentException on a color string it cannot parse,
                            // and nothing here catches it.
                            if (data.discount.details[i].length == 9
                                    && !TextUtils.isEmpty(data.discount.details[i][4])
                                    && !TextUtils.isEmpty(data.discount.details[i][5])
                                    && !TextUtils.isEmpty(data.discount.details[i][6])
                                    && !TextUtils.isEmpty(data.discount.details[i][7])
                                    && !TextUtils.isEmpty(data.discount.details[i][8])) {
                                this.discountLineTagTexts[i].setVisibility(View.VISIBLE);
                                this.discountLineTagIcons[i].setVisibility(View.VISIBLE);
                                // Night mode takes entry 7 for the color and entry 8 for the
                                // image, day mode entries 4 and 6; the text at entry 5 is shared
                                // by both.
                                this.discountLineTagTexts[i].setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? data.discount.details[i][7] : data.discount.details[i][4]));
                                this.discountLineTagTexts[i].setText(data.discount.details[i][5]);
                                this.discountLineTagIcons[i].setImageURI(ThemeSettings.isNightMode() ? data.discount.details[i][8] : data.discount.details[i][6]);
                                // Posted to the icon's queue, so the runnable runs after this
                                // method returns on the UI thread. It carries the line index i to
                                // tell which line it belongs to.
                                this.discountLineTagIcons[i].post(new IndexedWidthRunnable(this, i));
                            }
                        }
                    }
                }

                // sumUp supplies the total line as desc and val; saveAll supplies only a desc.
                if (data.discount.sumUp != null) {
                    this.discountSumDesc.setText(data.discount.sumUp.desc);
                    this.discountSumBean.setText(data.discount.sumUp.val);
                }

                if (data.discount.saveAll != null) {
                    this.discountSaveAll.setText(data.discount.saveAll.desc);
                }
            }
        } else if (ordinal == 1) {
            // Ordinal 1 fills the account page. A key missing from the details map yields null,
            // which TextView shows as empty text.
            if (data.account != null) {
                this.accountTitle.setText(data.account.title);
                HashMap<String, String> details = data.account.details;
                if (details != null) {
                    this.accountLeftUp.setText(details.get("left-up"));
                    this.accountLeftBottom.setText(data.account.details.get("left-bottom"));
                    this.accountRightUp.setText(data.account.details.get("right-up"));
                    this.accountRightBottom.setText(data.account.details.get("right-bottom"));
                }

                // hint replaces the summary line only when it is non-null; otherwise the layout
                // text stays.
                if (data.account.hint != null) {
                    this.accountSumDesc.setText(data.account.hint);
                }
            }
        }

        // A second switch on the same ordinals makes the page visible and starts its entry
        // animation. It assumes the page was bound, since the view is used without a check.
        switch (mode.ordinal()) {
            case 0:
                this.discountInfoView.setVisibility(View.VISIBLE);
                // A discount page opened over the multi-buy page (discountShown set by the coupon
                // click) slides in from the right like a second screen. Opened alone, it rises
                // from the bottom.
                this.discountInfoView.startAnimation(!this.discountShown ? this.showAnimation : this.slideInFromRightAnimation);
                break;
            case 1:
                this.accountInfoView.setVisibility(View.VISIBLE);
                this.accountInfoView.startAnimation(this.showAnimation);
                break;
            case 2:
                this.mutiBuyView.setVisibility(View.VISIBLE);
                this.mutiBuyView.startAnimation(this.showAnimation);
                // The multi-buy page sends a show event every time it is shown.
                PayStatistics.reportPayChapters("show");
                break;
            case 3:
                this.halfBuyView.setVisibility(View.VISIBLE);
                // Same rule as the discount page, keyed on halfBuyShown.
                this.halfBuyView.startAnimation(!this.halfBuyShown ? this.showAnimation : this.slideInFromRightAnimation);
                break;
        }

        // Only a first-level page shows the popup and fades in the backdrop. A stacked discount or
        // recharge page appears inside the popup that is already up, so neither step runs again.
        if (!this.discountShown && !this.halfBuyShown) {
            if (this.popup != null) {
                // dismissListener was set to this panel in the constructor, so the cast gives back
                // this object and the call runs the empty onPanelShown hook.
                PopupDismissCallback listener = this.popup.dismissListener;
                if (listener != null) {
                    ((PayPreviewPanel) listener).onPanelShown();
                }

                // Keeps the popup from being shown a second time when a first-level page opens
                // while it is still up.
                if (!this.popup.isShowing()) {
                    // Shown at the bottom of the anchor with no offset; the page's own slide-up
                    // animation supplies the motion.
                    this.popup.showAtLocation(this.popup.anchorView, Gravity.BOTTOM, 0, 0);
                }
            }

            // The fade runs on popupRoot, the parent of all pages, so it acts as the backdrop for
            // whichever page is inside.
            if (this.popupRoot != null) {
                this.popupRoot.startAnimation(this.fadeInAnimation);
            }
        }
    }

    /**
     * Applies a chapter batch to the multi-buy page and restores the previous selection. A null
     * batch is ignored and the old one kept. A non-null batch is stored even when mode is not
     * MUTIBUY, and then nothing else happens. With N preset details the page shows N + 1 rows:
     * rows 0 to N-1 hold the presets, row N holds the custom count, and rows past N become
     * INVISIBLE. It then fills labels and tags, re-selects a row and updates the VIP banner.
     */
    public void bindChapterBatchInfo(BatchBuyInfo chapterPayInfo, BuyMode mode) {
        if (chapterPayInfo != null) {
            this.chapterPayInfo = chapterPayInfo;
            if (mode == BuyMode.MUTIBUY) {
                // An empty or missing details list leaves the rows untouched and selects nothing;
                // only the banner step below still runs.
                if (chapterPayInfo.details != null && chapterPayInfo.details.size() > 0) {
                    int detailsCount = chapterPayInfo.details.size();
                    List<BatchBuyInfo.ChapterBuyDetail> details = chapterPayInfo.details;
                    int selectIndex = 0;
                    // Rows and show events by detail count. 1 gives 10_chapters and
                    // userdefined_chapters. 2 gives 10_chapters, left_chapters and
                    // userdefined_chapters. 3 puts 50_chapters before left_chapters. 4 gives 10,
                    // 50 and 100 chapters, left and userdefined. A count above 4 has no case, so
                    // rows keep their old visibility and no show events are sent.
                    switch (detailsCount) {
                        // Every row made visible starts in label mode, with the text container
                        // visible and the input container GONE. focusCellInput switches the custom
                        // row later.
                        case 1:
                            if (this.mutiCell0 != null) {
                                this.mutiCell0.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "10_chapters");
                                if (this.mutiCell0TextContainer != null) {
                                    this.mutiCell0TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell0Container != null) {
                                    this.mutiCell0Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell1 != null) {
                                this.mutiCell1.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "userdefined_chapters");
                                if (this.mutiCell1TextContainer != null) {
                                    this.mutiCell1TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell1Container != null) {
                                    this.mutiCell1Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell2 != null) {
                                // INVISIBLE rather than GONE keeps the space of the unused rows,
                                // so the visible rows do not move when the count changes.
                                this.mutiCell2.setVisibility(View.INVISIBLE);
                            }
                            if (this.mutiCell3 != null) {
                                this.mutiCell3.setVisibility(View.INVISIBLE);
                            }
                            if (this.mutiCell4 != null) {
                                this.mutiCell4.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 2:
                            if (this.mutiCell0 != null) {
                                this.mutiCell0.setVisibility(View.VISIBLE);
                                if (this.mutiCell0TextContainer != null) {
                                    this.mutiCell0TextContainer.setVisibility(View.VISIBLE);
                                    PayStatistics.reportMultiPurchase("show", "10_chapters");
                                }
                                if (this.mutiCell0Container != null) {
                                    this.mutiCell0Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell1 != null) {
                                this.mutiCell1.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "left_chapters");
                                if (this.mutiCell1TextContainer != null) {
                                    this.mutiCell1TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell1Container != null) {
                                    this.mutiCell1Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell2 != null) {
                                this.mutiCell2.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "userdefined_chapters");
                                if (this.mutiCell2TextContainer != null) {
                                    this.mutiCell2TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell2Container != null) {
                                    this.mutiCell2Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell3 != null) {
                                this.mutiCell3.setVisibility(View.INVISIBLE);
                            }
                            if (this.mutiCell4 != null) {
                                this.mutiCell4.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 3:
                            if (this.mutiCell0 != null) {
                                this.mutiCell0.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "10_chapters");
                                if (this.mutiCell0TextContainer != null) {
                                    this.mutiCell0TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell0Container != null) {
                                    this.mutiCell0Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell1 != null) {
                                this.mutiCell1.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "50_chapters");
                                if (this.mutiCell1TextContainer != null) {
                                    this.mutiCell1TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell1Container != null) {
                                    this.mutiCell1Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell2 != null) {
                                this.mutiCell2.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "left_chapters");
                                if (this.mutiCell2TextContainer != null) {
                                    this.mutiCell2TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell2Container != null) {
                                    this.mutiCell2Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell3 != null) {
                                this.mutiCell3.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "userdefined_chapters");
                                if (this.mutiCell3TextContainer != null) {
                                    this.mutiCell3TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell3Container != null) {
                                    this.mutiCell3Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell4 != null) {
                                this.mutiCell4.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 4:
                            if (this.mutiCell0 != null) {
                                this.mutiCell0.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "10_chapters");
                                if (this.mutiCell0TextContainer != null) {
                                    this.mutiCell0TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell0Container != null) {
                                    this.mutiCell0Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell1 != null) {
                                this.mutiCell1.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "50_chapters");
                                if (this.mutiCell1TextContainer != null) {
                                    this.mutiCell1TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell1Container != null) {
                                    this.mutiCell1Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell2 != null) {
                                this.mutiCell2.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "100_chapters");
                                if (this.mutiCell2TextContainer != null) {
                                    this.mutiCell2TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell2Container != null) {
                                    this.mutiCell2Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell3 != null) {
                                this.mutiCell3.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "left_chapters");
                                if (this.mutiCell3TextContainer != null) {
                                    this.mutiCell3TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell3Container != null) {
                                    this.mutiCell3Container.setVisibility(View.GONE);
                                }
                            }
                            if (this.mutiCell4 != null) {
                                this.mutiCell4.setVisibility(View.VISIBLE);
                                PayStatistics.reportMultiPurchase("show", "userdefined_chapters");
                                if (this.mutiCell4TextContainer != null) {
                                    this.mutiCell4TextContainer.setVisibility(View.VISIBLE);
                                }
                                if (this.mutiCell4Container != null) {
                                    this.mutiCell4Container.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }

                    // First pass: writes each detail's chapter label and VIP line into rows 0 to 3
                    // and skips null details. Index 4 reaches the default branch and continues, so
                    // those two fields of row 4 are not written in this loop.
                    for (int i = 0; i < detailsCount; ++i) {
                        BatchBuyInfo.ChapterBuyDetail chapter = details.get(i);
                        if (chapter != null) {
                            TextView vipName;
                            switch (i) {
                                case 0:
                                    if (this.mutiCell0Text != null) {
                                        this.mutiCell0Text.setText(chapter.chapter);
                                    }
                                    vipName = this.mutiCell0VipText;
                                    break;
                                case 1:
                                    if (this.mutiCell1Text != null) {
                                        this.mutiCell1Text.setText(chapter.chapter);
                                    }
                                    vipName = this.mutiCell1VipText;
                                    break;
                                case 2:
                                    if (this.mutiCell2Text != null) {
                                        this.mutiCell2Text.setText(chapter.chapter);
                                    }
                                    vipName = this.mutiCell2VipText;
                                    break;
                                case 3:
                                    if (this.mutiCell3Text != null) {
                                        this.mutiCell3Text.setText(chapter.chapter);
                                    }
                                    vipName = this.mutiCell3VipText;
                                    break;
                                default:
                                    continue;
                            }

                            // bindVipText hides the VIP line when the detail has no buyBtnText.
                            bindVipText(vipName, chapter);
                        }
                    }

                    // Second pass: a row shows its tag only when the detail's tagInfo carries all
                    // five fields, namely day and night color, day and night image, and text.
                    for (int i = 0; i < detailsCount; ++i) {
                        BatchBuyInfo.ChapterBuyDetail chapter = details.get(i);
                        ChapterTag tagInfo;
                        // A single empty field, for example a missing night image, hides the whole
                        // tag for that row, and the container keeps its layout default.
                        boolean isValid = chapter != null && (tagInfo = chapter.tagInfo) != null
                                && !TextUtils.isEmpty(tagInfo.tagFontColor) && !TextUtils.isEmpty(chapter.tagInfo.tagText)
                                && !TextUtils.isEmpty(chapter.tagInfo.tagFontColorNight) && !TextUtils.isEmpty(chapter.tagInfo.tagImageNight)
                                && !TextUtils.isEmpty(chapter.tagInfo.tagImage);

                        if (isValid) {
                            switch (i) {
                                case 0:
                                    // The tag container is used without a null check, so
                                    // bindMutiBuyPanel must have run; the text and icon inside are
                                    // checked.
                                    this.mutiCell0TagContainer.setVisibility(View.VISIBLE);
                                    if (this.mutiCell0TagText != null) {
                                        this.mutiCell0TagText.setText(details.get(i).tagInfo.tagText);
                                        this.mutiCell0TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagFontColorNight : details.get(i).tagInfo.tagFontColor));
                                    }
                                    if (this.mutiCell0TagIcon != null) {
                                        this.mutiCell0TagIcon.setImageURI(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagImageNight : details.get(i).tagInfo.tagImage);
                                        // Each row posts its own runnable class after setting the
                                        // image. The runnables are queued on the icon and run
                                        // after this method returns.
                                        this.mutiCell0TagIcon.post(new ImageMinWidthTask(this));
                                    }
                                    break;
                                case 1:
                                    this.mutiCell1TagContainer.setVisibility(View.VISIBLE);
                                    if (this.mutiCell1TagText != null) {
                                        this.mutiCell1TagText.setText(details.get(i).tagInfo.tagText);
                                        this.mutiCell1TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagFontColorNight : details.get(i).tagInfo.tagFontColor));
                                    }
                                    if (this.mutiCell1TagIcon != null) {
                                        this.mutiCell1TagIcon.setImageURI(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagImageNight : details.get(i).tagInfo.tagImage);
                                        this.mutiCell1TagIcon.post(new PanelMinWidthRunnable(this));
                                    }
                                    break;
                                case 2:
                                    this.mutiCell2TagContainer.setVisibility(View.VISIBLE);
                                    if (this.mutiCell2TagText != null) {
                                        this.mutiCell2TagText.setText(details.get(i).tagInfo.tagText);
                                        this.mutiCell2TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagFontColorNight : details.get(i).tagInfo.tagFontColor));
                                    }
                                    if (this.mutiCell2TagIcon != null) {
                                        this.mutiCell2TagIcon.setImageURI(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagImageNight : details.get(i).tagInfo.tagImage);
                                        this.mutiCell2TagIcon.post(new ButtonMinWidthTask(this));
                                    }
                                    break;
                                case 3:
                                    this.mutiCell3TagContainer.setVisibility(View.VISIBLE);
                                    if (this.mutiCell3TagText != null) {
                                        this.mutiCell3TagText.setText(details.get(i).tagInfo.tagText);
                                        this.mutiCell3TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagFontColorNight : details.get(i).tagInfo.tagFontColor));
                                    }
                                    if (this.mutiCell3TagIcon != null) {
                                        this.mutiCell3TagIcon.setImageURI(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagImageNight : details.get(i).tagInfo.tagImage);
                                        this.mutiCell3TagIcon.post(new BadgeMinWidthTask(this));
                                    }
                                    break;
                                case 4:
                                    this.mutiCell4TagContainer.setVisibility(View.VISIBLE);
                                    if (this.mutiCell4TagText != null) {
                                        this.mutiCell4TagText.setText(details.get(i).tagInfo.tagText);
                                        this.mutiCell4TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagFontColorNight : details.get(i).tagInfo.tagFontColor));
                                    }
                                    if (this.mutiCell4TagIcon != null) {
                                        this.mutiCell4TagIcon.setImageURI(ThemeSettings.isNightMode() ? details.get(i).tagInfo.tagImageNight : details.get(i).tagInfo.tagImage);
                                        this.mutiCell4TagIcon.post(new HeaderMinWidthTask(this));
                                    }
                                    break;
                            }
                        }
                    }

                    // Restores the previous choice after a refresh. selectedCellIndex is -1 on a
                    // fresh page and after hidePanelAndReset, and then the default row 0 is
                    // selected.
                    int cellIndex = this.selectedCellIndex;
                    if (cellIndex >= 0) {
                        int pending = this.pendingInputValue;
                        // A remembered count is reapplied only when it is 0 to remainChapterCount
                        // - 1. Example with three details, remain 30, pending 12 and previous row
                        // 3: the total line shows --, row 3's input gets 12, accountBeanCount
                        // becomes 12 and the listener hears onTabSelected(12).
                        // selectChapterCount(3) then treats row 3 as the custom row. A pending
                        // value of 30 or -1 skips all of this.
                        if (pending >= 0 && pending < chapterPayInfo.remainChapterCount) {
                            appendCountText("--");
                            this.focusCellInput(cellIndex, String.valueOf(this.pendingInputValue));
                            if (this.callback != null) {
                                this.callback.onTabSelected(this.accountBeanCount = this.pendingInputValue);
                            }
                        }
                        // The previous row is re-selected even when the remembered count was
                        // rejected.
                        selectIndex = cellIndex;
                    }

                    // Selecting also repaints the rows and sets the total line, the bean summary
                    // and the submit button for the chosen row.
                    selectChapterCount(selectIndex);
                }

                // A banner with status 1 is neither created nor updated, and a banner already on
                // screen stays as it was.
                VipBanner banner = chapterPayInfo.banner;
                if (banner != null && banner.status != 1) {
                    // The holder is built once and kept. Its root view is added under its own
                    // parentView, and the show event is reported only at creation.
                    if (this.chapterNoticePopup == null) {
                        VipBannerHolder holder = new VipBannerHolder(this.popupContainer, banner, this);
                        this.chapterNoticePopup = holder;
                        View rootView = holder.rootView;
                        if (rootView != null) {
                            ViewGroup parentView = holder.parentView;
                            if (parentView != null) {
                                NovelStorage.addView(parentView, rootView);
                            }
                        }
                        PayStatistics.reportMultiPurchaseValue("show", holder.getStatEvent());
                    } else {
                        // Later batches reuse the holder: they swap its data and let updateContent
                        // redraw it.
                        this.chapterNoticePopup.data = banner;
                        this.chapterNoticePopup.updateContent();
                    }
                }
            }
        }
    }

    /**
     * Finds the recharge page in the inflated layout, moves it into popupRoot and binds its views.
     * The cells, bottom operation area and submit button go to halfBuyClickListener. The page root
     * and the close and back icons go to onClick. It then picks the close or the back icon from
     * halfBuyShown and reports a show event with purchaseSource.
     */
    public final void bindHalfBuyPanel() {
        (this.halfBuyView = this.sectionView.findViewById(R.id.half_buy_view)).setOnClickListener(this);
        // A view may have only one parent, and ViewGroup.addView throws IllegalStateException for
        // a view that still has one, so the page is first detached from the inflated tree.
        if (this.halfBuyView.getParent() != null) {
            ((ViewGroup) this.halfBuyView.getParent()).removeView(this.halfBuyView);
        }
        // From here on popupRoot owns the page until hideHalfBuyPanel removes it.
        this.popupRoot.addView(this.halfBuyView);
        this.halfBuyTitle = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_title);
        this.halfBuyBackView = this.halfBuyView.findViewById(R.id.ll_half_buy_back);
        this.halfBuyGoBackIcon = (ImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_goback);
        (this.halfBuyCloseIcon = (ImageView) this.halfBuyView.findViewById(R.id.image_half_buy_close_icon)).setOnClickListener(this);
        this.halfBuyGoBackIcon.setOnClickListener(this);
        this.halfBuyTopOperation = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_top_operation);
        this.halfBuyTopOperationArea = this.halfBuyView.findViewById(R.id.ll_half_buy_top_operation);
        (this.halfBuyBottomOperation = this.halfBuyView.findViewById(R.id.ll_half_buy_bottom_operation_container)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyAccountContainer = this.halfBuyView.findViewById(R.id.rl_pay_preview_buy_account_container);
        this.halfBuyBottomText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_text);
        this.halfBuyBottomIcon = (ImageView) this.halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_icon);
        (this.halfBuyCell0 = this.halfBuyView.findViewById(R.id.rl_half_buy_cell_0)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyCell0Text = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_0_text);
        this.halfBuyCell0Price = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_0_price);
        this.halfBuyCell0TagContainer = this.halfBuyView.findViewById(R.id.fl_half_buy_cell_0_tag_container);
        this.halfBuyCell0TagIcon = (NovelContainerImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_cell_0_tag_icon);
        this.halfBuyCell0TagText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_0_tag_text);
        (this.halfBuyCell1 = this.halfBuyView.findViewById(R.id.rl_half_buy_cell_1)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyCell1Text = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_1_text);
        this.halfBuyCell1Price = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_1_price);
        this.halfBuyCell1TagContainer = this.halfBuyView.findViewById(R.id.fl_half_buy_cell_1_tag_container);
        this.halfBuyCell1TagIcon = (NovelContainerImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_cell_1_tag_icon);
        this.halfBuyCell1TagText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_1_tag_text);
        (this.halfBuyCell2 = this.halfBuyView.findViewById(R.id.rl_half_buy_cell_2)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyCell2Text = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_2_text);
        this.halfBuyCell2Price = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_2_price);
        this.halfBuyCell2TagContainer = this.halfBuyView.findViewById(R.id.fl_half_buy_cell_2_tag_container);
        this.halfBuyCell2TagIcon = (NovelContainerImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_cell_2_tag_icon);
        this.halfBuyCell2TagText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_2_tag_text);
        (this.halfBuyCell3 = this.halfBuyView.findViewById(R.id.rl_half_buy_cell_3)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyCell3Text = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_3_text);
        this.halfBuyCell3Price = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_3_price);
        this.halfBuyCell3TagContainer = this.halfBuyView.findViewById(R.id.fl_half_buy_cell_3_tag_container);
        this.halfBuyCell3TagIcon = (NovelContainerImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_cell_3_tag_icon);
        this.halfBuyCell3TagText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_3_tag_text);
        (this.halfBuyCell4 = this.halfBuyView.findViewById(R.id.rl_half_buy_cell_4)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyCell4Text = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_4_text);
        this.halfBuyCell4Price = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_4_price);
        this.halfBuyCell4TagContainer = this.halfBuyView.findViewById(R.id.fl_half_buy_cell_4_tag_container);
        this.halfBuyCell4TagIcon = (NovelContainerImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_cell_4_tag_icon);
        this.halfBuyCell4TagText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_4_tag_text);
        (this.halfBuyCell5 = this.halfBuyView.findViewById(R.id.rl_half_buy_cell_5)).setOnClickListener(this.halfBuyClickListener);
        this.halfBuyCell5Text = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_5_text);
        this.halfBuyCell5Price = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_5_price);
        this.halfBuyCell5TagContainer = this.halfBuyView.findViewById(R.id.fl_half_buy_cell_5_tag_container);
        this.halfBuyCell5TagIcon = (NovelContainerImageView) this.halfBuyView.findViewById(R.id.sdv_half_buy_cell_5_tag_icon);
        this.halfBuyCell5TagText = (TextView) this.halfBuyView.findViewById(R.id.tv_half_buy_cell_5_tag_text);
        this.halfBuyAccountPay = (TextView) this.halfBuyView.findViewById(R.id.tv_buy_account_pay);
        this.halfBuyAccountBalance = (TextView) this.halfBuyView.findViewById(R.id.tv_buy_account_balance);
        (this.halfBuySubmitButton = (Button) this.halfBuyView.findViewById(R.id.bt_pay_submit)).setOnClickListener(this.halfBuyClickListener);
        // A recharge page stacked over another page shows the back icon, which onClick answers by
        // sliding the page out to the right. A first-level page shows the close icon. The hidden
        // icon also loses its click listener.
        if (this.halfBuyShown) {
            if (this.halfBuyCloseIcon != null) {
                this.halfBuyCloseIcon.setVisibility(View.GONE);
                this.halfBuyCloseIcon.setOnClickListener(null);
            }
            if (this.halfBuyGoBackIcon != null) {
                this.halfBuyGoBackIcon.setVisibility(View.VISIBLE);
                this.halfBuyGoBackIcon.setOnClickListener(this);
            }
        } else {
            if (this.halfBuyGoBackIcon != null) {
                this.halfBuyGoBackIcon.setVisibility(View.GONE);
                this.halfBuyGoBackIcon.setOnClickListener(null);
            }
            if (this.halfBuyCloseIcon != null) {
                this.halfBuyCloseIcon.setVisibility(View.VISIBLE);
                this.halfBuyCloseIcon.setOnClickListener(this);
            }
        }
        // purchaseSource is chapter_purchase unless a caller has changed the public field.
        PayStatistics.reportChargeHalf("show", this.purchaseSource, "page");
    }

    /**
     * Paints multi-buy row 0 as selected and prepares its input. It sets the selected background
     * and accent text, and a label taken from the detail's chapter or, for a null detail, from the
     * custom-count string resource. The input is made focusable, focused and given a theme color.
     * Last, the VIP line gets color NC1 and the detail's buyBtnText. selectChapterCount calls it
     * after applyTheme has reset all rows.
     */
    public final void styleMutiBuyCell0(BatchBuyInfo.ChapterBuyDetail chapterInfo) {
        String colorString;
        if (ThemeSettings.isNightMode()) {
            if (this.mutiCell0 != null) {
                this.mutiCell0.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.mutiCell0Text != null) {
                this.mutiCell0Text.setTextColor(Color.parseColor("#773214"));
                this.mutiCell0Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            // The same color goes to the left label now and to the right label once the input is
            // handled; the day branch uses its own value the same way.
            colorString = "#ff6600";
            if (this.mutiCell0SelfLeft != null) {
                this.mutiCell0SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (this.mutiCell0SelfInput != null) {
                this.mutiCell0SelfInput.setFocusable(true);
                this.mutiCell0SelfInput.requestFocus();
                this.mutiCell0SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                // Non-empty text is written back and the cursor moved after the last character, so
                // typing continues at the end. An empty input only gets its cursor at position 0.
                if (!TextUtils.isEmpty(this.mutiCell0SelfInput.getText())) {
                    this.mutiCell0SelfInput.setText(this.mutiCell0SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell0SelfInput);
                } else {
                    this.mutiCell0SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell0SelfRight != null) {
                this.mutiCell0SelfRight.setTextColor(Color.parseColor(colorString));
            }
        } else {
            if (this.mutiCell0 != null) {
                this.mutiCell0.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.mutiCell0Text != null) {
                this.mutiCell0Text.setTextColor(Color.parseColor("#ff824a"));
                this.mutiCell0Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff5519";
            if (this.mutiCell0SelfLeft != null) {
                this.mutiCell0SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (this.mutiCell0SelfInput != null) {
                this.mutiCell0SelfInput.setFocusable(true);
                this.mutiCell0SelfInput.requestFocus();
                this.mutiCell0SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(this.mutiCell0SelfInput.getText())) {
                    this.mutiCell0SelfInput.setText(this.mutiCell0SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell0SelfInput);
                } else {
                    this.mutiCell0SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell0SelfRight != null) {
                this.mutiCell0SelfRight.setTextColor(Color.parseColor(colorString));
            }
        }
        // NC1 replaces the GC3 that applyTheme just gave every VIP line, so only the selected
        // row's VIP line changes color.
        if (this.mutiCell0VipText != null) {
            this.mutiCell0VipText.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
            this.bindVipText(this.mutiCell0VipText, chapterInfo);
        }
    }

    /**
     * Paints recharge cell 0 as selected, in the pattern shared by the six cell methods. Night
     * mode uses the night selected background and one accent for text and price; day mode uses the
     * day background and another accent. When the price view is missing, an early return skips
     * only the price color.
     */
    public final void styleHalfBuyCell0(Product option) {
        String colorString;
        TextView price;
        if (ThemeSettings.isNightMode()) {
            if (this.halfBuyCell0 != null) {
                this.halfBuyCell0.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.halfBuyCell0Text != null) {
                this.halfBuyCell0Text.setTextColor(Color.parseColor("#773214"));
            }
            price = this.halfBuyCell0Price;
            if (price == null) {
                return;
            }
        } else {
            if (this.halfBuyCell0 != null) {
                this.halfBuyCell0.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            colorString = "#ff824a";
            if (this.halfBuyCell0Text != null) {
                this.halfBuyCell0Text.setTextColor(Color.parseColor("#ff824a"));
            }
            price = this.halfBuyCell0Price;
            if (price == null) {
                return;
            }
        }
        price.setTextColor(Color.parseColor(colorString));
    }

    /**
     * Applies a per-count quote held in accountInfo. It runs only when a count has been entered
     * (accountBeanCount != 0) and that count equals detail.status. Otherwise it returns
     * without touching the views.
     */
    public final void refreshBuyDetail() {
        // The three guards make this a no-op for a stale quote. Example: after the user types 25
        // (accountBeanCount 25), a late quote with status 20 changes nothing, while one with
        // status 25 is applied.
        BuyDetail detail = this.accountInfo;
        if (detail == null) {
            return;
        }
        int count = this.accountBeanCount;
        if (count == 0) {
            return;
        }
        if (count != detail.status) {
            return;
        }
        // selectChapterCount disables the submit button while the custom row waits for a count,
        // and a matching quote enables it again. The button is used here without a null check.
        this.mutiSubmitButton.setEnabled(true);
        // The coupon tip and arrow follow the quote: shown when it carries a discount, hidden
        // otherwise.
        if (this.accountInfo != null && this.accountInfo.discount != null) {
            if (this.mutiBuyCouponTip != null) {
                this.mutiBuyCouponTip.setVisibility(View.VISIBLE);
            }
            if (this.mutiBuyCouponArrow != null) {
                this.mutiBuyCouponArrow.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponButton();
        }
        if (this.accountInfo != null) {
            DetailTag tag = this.accountInfo.tag;
            // The tag goes on the row whose input is active, through the aliases focusCellInput
            // set. With no row focused the aliases are null and this step is skipped. An
            // incomplete tag hides the container.
            if (tag != null && this.selectedTagContainer != null && this.selectedTagText != null && this.selectedTagIcon != null) {
                if (!TextUtils.isEmpty(tag.tagText) && !TextUtils.isEmpty(this.accountInfo.tag.tagFontColor) && !TextUtils.isEmpty(this.accountInfo.tag.tagImage)
                        && !TextUtils.isEmpty(this.accountInfo.tag.tagFontColorNight) && !TextUtils.isEmpty(this.accountInfo.tag.tagImageNight)) {
                    this.selectedTagContainer.setVisibility(View.VISIBLE);
                    this.selectedTagText.setText(this.accountInfo.tag.tagText);
                    this.selectedTagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.accountInfo.tag.tagFontColorNight : this.accountInfo.tag.tagFontColor));
                    this.selectedTagIcon.setImageURI(ThemeSettings.isNightMode() ? this.accountInfo.tag.tagImageNight : this.accountInfo.tag.tagImage);
                    // As with the other tag icons, the width runnable is posted so it runs after
                    // this method.
                    this.selectedTagIcon.post(new SelectedTagWidthRunnable(this));
                } else {
                    this.selectedTagContainer.setVisibility(View.GONE);
                }
            }
        }
        // Total line: needPayText followed by the total-pay format filled with chargeCount as a
        // string. chapterPayInfo is read without a check, so a batch must already be bound.
        StringBuilder builder = new StringBuilder().append(this.chapterPayInfo.needPayText);
        String format = this.context.getString(R.string.novel_pay_preview_total_pay_count);
        Object[] args = new Object[1];
        args[0] = this.accountInfo == null ? Integer.valueOf(0) : StringUtils.appendAndBuild(new StringBuilder(), this.accountInfo.chargeCount, "");
        String totalText = builder.append(String.format(format, args)).toString();
        if (this.mutiBuyTotalPrice != null) {
            this.mutiBuyTotalPrice.setText(totalText);
        }
        if (this.mutiSubmitButton != null) {
            this.mutiSubmitButton.setVisibility(View.VISIBLE);
        }
        // freeCount 1 picks the affordable layout: the summary shows chargeBeans and the recharge
        // line is hidden. Any other value shows the bean total, a recharge line filled with
        // balanceCount, and then the cash-back badge.
        if (this.accountInfo.freeCount == 1) {
            if (this.mutiBuySelfBeanArea != null) {
                this.mutiBuySelfBeanArea.setVisibility(View.VISIBLE);
                if (this.mutiBuySelfTotal != null) {
                    this.mutiBuySelfTotal.setVisibility(View.VISIBLE);
                    String affordableText = String.format(this.context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                            StringUtils.appendAndBuild(new StringBuilder(), this.chapterPayInfo.chargeBeans, ""));
                    if (this.mutiBuySelfTotal != null) {
                        this.mutiBuySelfTotal.setText(affordableText);
                    }
                }
                if (this.mutiBuySelfCharge != null) {
                    this.mutiBuySelfCharge.setVisibility(View.INVISIBLE);
                }
            }
            // reportButtonText compares against the current label, so it must run before setText,
            // or the change would never be reported.
            if (this.mutiSubmitButton != null) {
                reportButtonText(this.accountInfo.buyText);
                this.mutiSubmitButton.setText(this.accountInfo.buyText);
            }
        } else {
            if (this.mutiBuySelfBeanArea != null) {
                this.mutiBuySelfBeanArea.setVisibility(View.VISIBLE);
            }
            if (this.mutiBuySelfTotal != null) {
                String totalBeanText = String.format(this.context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        this.chapterPayInfo == null ? "" : StringUtils.appendAndBuild(new StringBuilder(), this.chapterPayInfo.chargeBeans, ""));
                if (this.mutiBuySelfTotal != null) {
                    this.mutiBuySelfTotal.setText(totalBeanText);
                }
                String rechargeText = String.format(this.context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        StringUtils.appendAndBuild(new StringBuilder(), this.accountInfo.balanceCount, ""));
                if (this.mutiBuySelfCharge != null) {
                    this.mutiBuySelfCharge.setVisibility(View.VISIBLE);
                    this.mutiBuySelfCharge.setText(rechargeText);
                }
            }
            if (this.mutiSubmitButton != null) {
                reportButtonText(this.accountInfo.buyText);
                this.mutiSubmitButton.setText(this.accountInfo.buyText);
            }
            // setCouponText hides the badge when cashBackText is empty.
            BatchBuyInfo info = this.chapterPayInfo;
            setCouponText(info != null ? info.cashBackText : "");
        }
    }

    /**
     * Same selected paint and input preparation as styleMutiBuyCell0, for row 1, with the same
     * night and day colors.
     */
    public final void styleMutiBuyCell1(BatchBuyInfo.ChapterBuyDetail chapterInfo) {
        String colorString;
        if (ThemeSettings.isNightMode()) {
            if (this.mutiCell1 != null) {
                this.mutiCell1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.mutiCell1Text != null) {
                this.mutiCell1Text.setTextColor(Color.parseColor("#773214"));
                this.mutiCell1Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff6600";
            if (this.mutiCell1SelfLeft != null) {
                this.mutiCell1SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (this.mutiCell1SelfInput != null) {
                this.mutiCell1SelfInput.setFocusable(true);
                this.mutiCell1SelfInput.requestFocus();
                this.mutiCell1SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(this.mutiCell1SelfInput.getText())) {
                    this.mutiCell1SelfInput.setText(this.mutiCell1SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell1SelfInput);
                } else {
                    this.mutiCell1SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell1SelfRight != null) {
                this.mutiCell1SelfRight.setTextColor(Color.parseColor(colorString));
            }
        } else {
            if (this.mutiCell1 != null) {
                this.mutiCell1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.mutiCell1Text != null) {
                this.mutiCell1Text.setTextColor(Color.parseColor("#ff824a"));
                this.mutiCell1Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff5519";
            if (this.mutiCell1SelfLeft != null) {
                this.mutiCell1SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (this.mutiCell1SelfInput != null) {
                this.mutiCell1SelfInput.setFocusable(true);
                this.mutiCell1SelfInput.requestFocus();
                this.mutiCell1SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(this.mutiCell1SelfInput.getText())) {
                    this.mutiCell1SelfInput.setText(this.mutiCell1SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell1SelfInput);
                } else {
                    this.mutiCell1SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell1SelfRight != null) {
                this.mutiCell1SelfRight.setTextColor(Color.parseColor(colorString));
            }
        }
        if (this.mutiCell1VipText != null) {
            this.mutiCell1VipText.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
            this.bindVipText(this.mutiCell1VipText, chapterInfo);
        }
    }

    /**
     * Same selection paint as styleHalfBuyCell0, for recharge cell 1.
     */
    public final void styleHalfBuyCell1(Product option) {
        String colorString;
        TextView price;
        if (ThemeSettings.isNightMode()) {
            if (this.halfBuyCell1 != null) {
                this.halfBuyCell1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.halfBuyCell1Text != null) {
                this.halfBuyCell1Text.setTextColor(Color.parseColor("#773214"));
            }
            price = this.halfBuyCell1Price;
            if (price == null) {
                return;
            }
        } else {
            if (this.halfBuyCell1 != null) {
                this.halfBuyCell1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            colorString = "#ff824a";
            if (this.halfBuyCell1Text != null) {
                this.halfBuyCell1Text.setTextColor(Color.parseColor("#ff824a"));
            }
            price = this.halfBuyCell1Price;
            if (price == null) {
                return;
            }
        }
        price.setTextColor(Color.parseColor(colorString));
    }

    /**
     * Makes row chapterIndex the current multi-buy choice, and does nothing without a batch or
     * with an empty details list. It resets all rows, puts rows 1 to 4 back in label mode and
     * removes the watcher from their inputs. An index below the detail count then picks a preset
     * and its bean summary; any other index is the custom row and focuses its input. Both paths
     * set the total line, the coupon tip, the highlight and selectedCellIndex.
     */
    public final void selectChapterCount(int chapterIndex) {
        if (this.chapterPayInfo != null) {
            List<BatchBuyInfo.ChapterBuyDetail> details = this.chapterPayInfo.details;
            if (details != null) {
                if (details.size() == 0) {
                    return;
                }
                // Gives all five rows the plain background and text colors before one row is
                // highlighted below.
                this.applyTheme(ThemeSettings.isNightMode(), BuyMode.MUTIBUY);
                // detach the count watcher from every custom input cell
                for (int cell = 2; cell < 6; cell++) {
                    EditText input;
                    // The loop variable runs 2 to 5 and maps to rows 1 to 4 (cell - 1), so row 0
                    // is never put back to label mode here. A missing view ends that step early,
                    // which also skips removing the watcher for that row.
                    if (cell == 2) {
                        if (this.mutiCell1 == null) {
                            continue;
                        }
                        if (this.mutiCell1TextContainer != null) {
                            this.mutiCell1TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.mutiCell1Container == null) {
                            continue;
                        }
                        this.mutiCell1Container.setVisibility(View.GONE);
                        input = this.mutiCell1SelfInput;
                        if (input == null) {
                            continue;
                        }
                    } else if (cell == 3) {
                        if (this.mutiCell2 == null) {
                            continue;
                        }
                        if (this.mutiCell2TextContainer != null) {
                            this.mutiCell2TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.mutiCell2Container == null) {
                            continue;
                        }
                        this.mutiCell2Container.setVisibility(View.GONE);
                        input = this.mutiCell2SelfInput;
                        if (input == null) {
                            continue;
                        }
                    } else if (cell == 4) {
                        if (this.mutiCell3 == null) {
                            continue;
                        }
                        if (this.mutiCell3TextContainer != null) {
                            this.mutiCell3TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.mutiCell3Container == null) {
                            continue;
                        }
                        this.mutiCell3Container.setVisibility(View.GONE);
                        input = this.mutiCell3SelfInput;
                        if (input == null) {
                            continue;
                        }
                    } else {
                        if (this.mutiCell4 == null) {
                            continue;
                        }
                        if (this.mutiCell4TextContainer != null) {
                            this.mutiCell4TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.mutiCell4Container == null) {
                            continue;
                        }
                        this.mutiCell4Container.setVisibility(View.GONE);
                        input = this.mutiCell4SelfInput;
                        if (input == null) {
                            continue;
                        }
                    }
                    // After the loop no input of rows 1 to 4 carries the watcher. focusCellInput
                    // re-adds it to the one custom row it focuses.
                    input.removeTextChangedListener(this.selfInputWatcher);
                }
                // Example with three details: indexes 0 to 2 are preset rows and index 3 is the
                // custom row.
                int size = this.chapterPayInfo.details.size();
                this.selectedChapter = null;
                if (chapterIndex < size) {
                    // Clears focus from the custom row's input, which sits at the index equal to
                    // the detail count.
                    if (chapterIndex != this.chapterPayInfo.details.size()) {
                        View customInput = null;
                        switch (this.chapterPayInfo.details.size()) {
                            case 1:
                                customInput = this.mutiCell1SelfInput;
                                break;
                            case 2:
                                customInput = this.mutiCell2SelfInput;
                                break;
                            case 3:
                                customInput = this.mutiCell3SelfInput;
                                break;
                            case 4:
                                customInput = this.mutiCell4SelfInput;
                                break;
                        }
                        if (customInput != null) {
                            customInput.clearFocus();
                        }
                    }
                    // The keyboard is hidden, and accountBeanCount drops to 0 so refreshBuyDetail
                    // ignores a quote that arrives after a preset row was picked.
                    NovelStorage.hideKeyboard(this.mutiBuyView);
                    this.accountBeanCount = 0;
                    if (this.mutiSubmitButton != null) {
                        this.mutiSubmitButton.setEnabled(true);
                    }
                    // affordable 1 shows the affordable text and hides the recharge line and the
                    // cash-back badge. Any other value shows a recharge line with shortOfBeans and
                    // puts cashBackText on the badge.
                    if ((this.selectedChapter = this.chapterPayInfo.details.get(chapterIndex)).affordable == 1) {
                        if (this.mutiBuySelfBeanArea != null) {
                            this.mutiBuySelfBeanArea.setVisibility(View.VISIBLE);
                            if (this.mutiBuySelfTotal != null) {
                                this.mutiBuySelfTotal.setVisibility(View.VISIBLE);
                                String affordableText = String.format(this.context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                                        StringUtils.appendAndBuild(new StringBuilder(), this.chapterPayInfo.chargeBeans, ""));
                                if (this.mutiBuySelfTotal != null) {
                                    this.mutiBuySelfTotal.setText(affordableText);
                                }
                                if (this.mutiBuySelfCharge != null) {
                                    this.mutiBuySelfCharge.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        if (this.mutiSubmitButton != null) {
                            reportButtonText(this.selectedChapter.buyBtnText);
                            this.mutiSubmitButton.setText(this.selectedChapter.buyBtnText);
                        }
                        hideCouponButtonView();
                    } else {
                        if (this.mutiBuySelfBeanArea != null) {
                            this.mutiBuySelfBeanArea.setVisibility(View.VISIBLE);
                        }
                        if (this.mutiBuySelfTotal != null) {
                            String totalBeanText = String.format(this.context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                                    StringUtils.appendAndBuild(new StringBuilder(), this.chapterPayInfo.chargeBeans, ""));
                            if (this.mutiBuySelfTotal != null) {
                                this.mutiBuySelfTotal.setText(totalBeanText);
                            }
                            String rechargeText = String.format(this.context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                                    StringUtils.appendAndBuild(new StringBuilder(), this.selectedChapter.shortOfBeans, ""));
                            if (this.mutiBuySelfCharge != null) {
                                this.mutiBuySelfCharge.setVisibility(View.VISIBLE);
                                this.mutiBuySelfCharge.setText(rechargeText);
                            }
                        }
                        if (this.mutiSubmitButton != null) {
                            reportButtonText(this.selectedChapter.buyBtnText);
                            this.mutiSubmitButton.setText(this.selectedChapter.buyBtnText);
                        }
                        setCouponText(this.chapterPayInfo.cashBackText);
                    }
                } else {
                    // Custom row: its input is focused and keeps its text, because an empty string
                    // is not written. The submit button stays disabled until refreshBuyDetail
                    // applies a matching quote, and the badge is hidden.
                    focusCellInput(chapterIndex, "");
                    if (this.mutiSubmitButton != null) {
                        this.mutiSubmitButton.setEnabled(false);
                    }
                    hideCouponButtonView();
                    // Without a quote the button takes the default submit string resource, while
                    // reportButtonText is given a literal label. With a quote both use its
                    // buyText.
                    if (this.mutiSubmitButton != null) {
                        if (this.accountInfo == null) {
                            reportButtonText("购买所选章节");
                            this.mutiSubmitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                        } else {
                            reportButtonText(this.accountInfo.buyText);
                            this.mutiSubmitButton.setText(this.accountInfo.buyText);
                        }
                    }
                }
                // selectedChapter is null on the custom path, so the total line shows 0 there.
                bindChapterPayCount(this.selectedChapter);
                // This block only shows the tip. Hiding it is left to refreshBuyDetail,
                // styleMutiBuyCell4 and the static callHideCouponButton and hideCouponTip.
                if (this.selectedChapter != null && this.selectedChapter.discount != null) {
                    if (this.mutiBuyCouponTip != null) {
                        this.mutiBuyCouponTip.setVisibility(View.VISIBLE);
                    }
                    if (this.mutiBuyCouponArrow != null) {
                        this.mutiBuyCouponArrow.setVisibility(View.VISIBLE);
                    }
                }
                // Indexes above 4 highlight no row.
                switch (chapterIndex) {
                    case 0:
                        this.styleMutiBuyCell0(this.selectedChapter);
                        break;
                    case 1:
                        this.styleMutiBuyCell1(this.selectedChapter);
                        break;
                    case 2:
                        this.styleMutiBuyCell2(this.selectedChapter);
                        break;
                    case 3:
                        this.styleMutiBuyCell3(this.selectedChapter);
                        break;
                    case 4:
                        this.styleMutiBuyCell4(this.selectedChapter);
                        break;
                }
                // Row 4's tag container is hidden whenever a lower row is chosen. It is used
                // without a null check.
                if (chapterIndex < 4) {
                    this.mutiCell4TagContainer.setVisibility(View.GONE);
                }
                // Recorded last, so bindChapterBatchInfo and reportChapterClick see the row just
                // chosen.
                this.selectedCellIndex = chapterIndex;
            }
        }
    }

    /**
     * Same selected paint and input preparation as styleMutiBuyCell0, for row 2.
     */
    public final void styleMutiBuyCell2(BatchBuyInfo.ChapterBuyDetail chapterInfo) {
        String colorString;
        if (ThemeSettings.isNightMode()) {
            if (this.mutiCell2 != null) {
                this.mutiCell2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.mutiCell2Text != null) {
                this.mutiCell2Text.setTextColor(Color.parseColor("#773214"));
                this.mutiCell2Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff6600";
            if (this.mutiCell2SelfLeft != null) {
                this.mutiCell2SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (this.mutiCell2SelfInput != null) {
                this.mutiCell2SelfInput.setFocusable(true);
                this.mutiCell2SelfInput.requestFocus();
                this.mutiCell2SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(this.mutiCell2SelfInput.getText())) {
                    this.mutiCell2SelfInput.setText(this.mutiCell2SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell2SelfInput);
                } else {
                    this.mutiCell2SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell2SelfRight != null) {
                this.mutiCell2SelfRight.setTextColor(Color.parseColor(colorString));
            }
        } else {
            if (this.mutiCell2 != null) {
                this.mutiCell2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.mutiCell2Text != null) {
                this.mutiCell2Text.setTextColor(Color.parseColor("#ff824a"));
                this.mutiCell2Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff5519";
            if (this.mutiCell2SelfLeft != null) {
                this.mutiCell2SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (this.mutiCell2SelfInput != null) {
                this.mutiCell2SelfInput.setFocusable(true);
                this.mutiCell2SelfInput.requestFocus();
                this.mutiCell2SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(this.mutiCell2SelfInput.getText())) {
                    this.mutiCell2SelfInput.setText(this.mutiCell2SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell2SelfInput);
                } else {
                    this.mutiCell2SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell2SelfRight != null) {
                this.mutiCell2SelfRight.setTextColor(Color.parseColor(colorString));
            }
        }
        if (this.mutiCell2VipText != null) {
            this.mutiCell2VipText.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
            this.bindVipText(this.mutiCell2VipText, chapterInfo);
        }
    }

    /**
     * Same selection paint as styleHalfBuyCell0, for recharge cell 2.
     */
    public final void styleHalfBuyCell2(Product option) {
        String colorString;
        TextView price;
        if (ThemeSettings.isNightMode()) {
            if (this.halfBuyCell2 != null) {
                this.halfBuyCell2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.halfBuyCell2Text != null) {
                this.halfBuyCell2Text.setTextColor(Color.parseColor("#773214"));
            }
            price = this.halfBuyCell2Price;
            if (price == null) {
                return;
            }
        } else {
            if (this.halfBuyCell2 != null) {
                this.halfBuyCell2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            colorString = "#ff824a";
            if (this.halfBuyCell2Text != null) {
                this.halfBuyCell2Text.setTextColor(Color.parseColor("#ff824a"));
            }
            price = this.halfBuyCell2Price;
            if (price == null) {
                return;
            }
        }
        price.setTextColor(Color.parseColor(colorString));
    }

    /**
     * Handles clicks for the page roots, icons and coupon views bound to this panel, checking ids
     * in a fixed order. The discount title or detail icon opens a discount info page through a
     * scheme. The account, discount, recharge and multi-buy close or back controls animate their
     * page out. The coupon tip or arrow opens the discount page stacked over the multi-buy page.
     * Any other id, such as a tap on a page root, returns with no effect.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.discount_title && v.getId() != R.id.discount_detail_icon) {
            // The account page is always first-level, so the page slides down and the backdrop
            // fades out together.
            if (v.getId() == R.id.account_close) {
                if (this.accountInfoView != null) {
                    this.accountInfoView.startAnimation(this.slideDownAnimation);
                }
                if (this.popupRoot != null) {
                    this.popupRoot.startAnimation(this.fadeOutAnimation);
                }
            } else if (v.getId() != R.id.discount_close && v.getId() != R.id.discount_back_icon) {
                // goBackId is kept in a local so the statistics call below can report back apart
                // from close.
                int id = v.getId();
                int goBackId = R.id.sdv_half_buy_goback;
                if (id != goBackId && v.getId() != R.id.image_half_buy_close_icon) {
                    // Only the coupon tip and arrow get past this check; every other unmatched id
                    // returns here.
                    if (v.getId() != R.id.image_buy_muti_close_icon) {
                        if (v.getId() != R.id.tv_pay_preview_coupon_detail_tip
                                && v.getId() != R.id.iv_pay_preview_coupon_detail_arrow) {
                            return;
                        }
                        // The keyboard is hidden first, since the custom-count input may hold
                        // focus.
                        NovelStorage.hideKeyboard(v);
                        PayStatistics.reportDiscountDetail("click");
                        // The preset row's discount wins whenever selectedChapter is set, even
                        // when that discount is null. Only without a preset row is the typed-count
                        // quote used. With no discount, the click ends after the keyboard and the
                        // statistics event.
                        DiscountInfo discount;
                        if (this.selectedChapter != null) {
                            discount = this.selectedChapter.discount;
                        } else if (this.accountInfo != null) {
                            discount = this.accountInfo.discount;
                        } else {
                            discount = null;
                        }
                        if (discount != null) {
                            ChapterInfo.BuyInfo buyInfo = new ChapterInfo.BuyInfo();
                            buyInfo.discount = discount;
                            // Set before showSection, so the page slides in from the right and the
                            // popup is not shown a second time.
                            this.discountShown = true;
                            showSection(BuyMode.DISCOUNT, buyInfo);
                            // As a stacked page the discount page swaps its close control for a
                            // back icon, and showDiscountPanel swaps them back.
                            if (this.discountCloseIcon != null) {
                                this.discountCloseIcon.setVisibility(View.GONE);
                            }
                            if (this.discountCloseView != null) {
                                this.discountCloseView.setOnClickListener(null);
                            }
                            if (this.discountBackView != null) {
                                this.discountBackView.setVisibility(View.VISIBLE);
                            }
                            if (this.discountBackIcon != null) {
                                this.discountBackIcon.setOnClickListener(this);
                                return;
                            }
                        }
                        return;
                    }
                    // Closing the multi-buy page also takes the VIP banner off screen, but only
                    // when the page view exists.
                    NovelStorage.hideKeyboard(this.mutiBuyView);
                    if (this.mutiBuyView != null) {
                        this.mutiBuyView.startAnimation(this.slideDownAnimation);
                        if (this.chapterNoticePopup != null) {
                            View rootView = this.chapterNoticePopup.rootView;
                            if (rootView != null) {
                                NovelStorage.removeFromParent(rootView);
                            }
                        }
                    }
                    if (this.popupRoot != null) {
                        this.popupRoot.startAnimation(this.fadeOutAnimation);
                    }
                } else {
                    // The click is reported as getback or close before anything moves.
                    PayStatistics.reportChargeHalf("click", this.purchaseSource, v.getId() == goBackId ? "getback" : "close");
                    if (this.halfBuyView != null) {
                        // A stacked recharge page slides out to the right, and when the multi-buy
                        // page exists beneath it the method returns, leaving the backdrop and
                        // skipping scheduleHide. A first-level page slides down and the backdrop
                        // fades out.
                        this.halfBuyView.startAnimation(this.halfBuyShown ? this.slideOutToRightAnimation : this.slideDownAnimation);
                        if (this.mutiBuyView != null && this.halfBuyShown) {
                            return;
                        }
                    }
                    if (this.popupRoot != null) {
                        this.popupRoot.startAnimation(this.fadeOutAnimation);
                    }
                }
            } else {
                // When isFastClick(500L) reports a quick repeat, the close is ignored.
                if (NovelStorage.isFastClick(500L)) {
                    return;
                }
                if (this.discountInfoView != null) {
                    // Same stacked versus first-level rule as the recharge page, keyed on
                    // discountShown.
                    this.discountInfoView.startAnimation(this.discountShown ? this.slideOutToRightAnimation : this.slideDownAnimation);
                    if (this.mutiBuyView != null && this.discountShown) {
                        return;
                    }
                }
                if (this.popupRoot != null) {
                    this.popupRoot.startAnimation(this.fadeOutAnimation);
                }
            }
            // Reached by every close path that fades the backdrop; the early returns above skip
            // it.
            scheduleHide();
        } else {
            // The detail link uses a 1000 ms guard, twice the 500 ms used for the discount close.
            if (NovelStorage.isFastClick(1000L)) {
                return;
            }
            // The command is a JSON object whose intent string carries a request URL built from
            // NetworkUtils.getHost() plus /discountinfo and encoded with UrlUtils.encode.
            String command = StringUtils.newBuilder("{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url=")
                    .append(UrlUtils.encode(String.format("%s/discountinfo", NetworkUtils.getHost())))
                    .append(";S.key_request_method=get;S.key_novel_title=Array;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}")
                    .toString();
            // A JSONException while parsing the built command is logged, and the click ends
            // without navigating.
            try {
                DefaultSchemeHandler.getInstance().invoke(v.getContext(), new org.json.JSONObject(command));
            } catch (org.json.JSONException e) {
                NovelLogger.log(e.toString());
            }
        }
    }

    /**
     * Fills the recharge page from halfBuyInfo and picks a product for a shortfall of needBeans.
     * It shows the header, operations, account block and submit button, writes the balance line
     * and posts five width runnables. It fills up to six cells, selecting any product flagged
     * isInitDefault 1. Last, it subtracts the recharge balance from needBeans and, if beans are
     * still missing, selects the first product that covers them. It does nothing while halfBuyInfo
     * is null.
     */
    public final void bindBeanPriceInfo(int needBeans) {
        if (this.halfBuyInfo == null) {
            return;
        }
        // Product selected when no product covers the shortfall.
        int selectIndex = 0;
        if (this.halfBuyBackView != null) {
            this.halfBuyBackView.setVisibility(View.VISIBLE);
        }
        if (this.halfBuyTopOperationArea != null) {
            this.halfBuyTopOperationArea.setVisibility(View.VISIBLE);
        }
        if (this.halfBuyTopOperation != null) {
            String topText;
            // An empty chargeText falls back to the top-operation string resource.
            if (TextUtils.isEmpty(this.halfBuyInfo.chargeText)) {
                topText = this.context.getResources().getString(R.string.novel_pay_preview_half_buy_top_operation);
            } else {
                topText = this.halfBuyInfo.chargeText;
            }
            this.halfBuyTopOperation.setText(topText);
        }
        if (this.halfBuyBottomOperation != null) {
            this.halfBuyBottomOperation.setVisibility(View.VISIBLE);
        }
        // The bottom line shows shortBeansText as given; a null value shows as empty text.
        if (this.halfBuyBottomText != null) {
            this.halfBuyBottomText.setText(this.halfBuyInfo.shortBeansText);
        }
        if (this.halfBuyAccountContainer != null) {
            this.halfBuyAccountContainer.setVisibility(View.VISIBLE);
        }
        if (this.halfBuySubmitButton != null) {
            this.halfBuySubmitButton.setVisibility(View.VISIBLE);
        }
        // Balance line: the balance-bean format filled with rechargeBeans, followed directly by
        // the balance-coupon format filled with coupons.
        if (this.halfBuyAccountBalance != null) {
            String balanceText = StringUtils.newBuilder(String.format(this.context.getString(R.string.novel_pay_preview_half_buy_balance_bean), this.halfBuyInfo.rechargeBeans))
                    .append(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_balance_coupon),
                            this.halfBuyInfo.coupons)).toString();
            this.halfBuyAccountBalance.setText(balanceText);
        }
        // Width fixes of the recharge page, run once it is laid out.
        if (this.halfBuyView != null) {
            this.halfBuyView.post(new ButtonMinWidthRunnable(this));
            this.halfBuyView.post(new ContentMinWidthTask(this));
            this.halfBuyView.post(new FooterMinWidthTask(this));
            this.halfBuyView.post(new IconMinWidthTask(this));
            this.halfBuyView.post(new ScrollMinWidthTask(this));
        }
        // Cell i from 0 to 5 is filled only when the list holds more than i products, and cells
        // without a product keep their layout visibility. The six blocks differ only in the index
        // and in the runnable class posted for the tag icon.
        ArrayList<Product> products = this.halfBuyInfo.products;
        // An empty or missing list shows no cells and skips the shortfall selection below.
        if (products != null && products.size() > 0) {
            if (this.halfBuyCell0 != null) {
                this.halfBuyCell0.setVisibility(View.VISIBLE);
            }
            if (this.halfBuyCell0Text != null) {
                this.halfBuyCell0Text.setText(this.halfBuyInfo.products.get(0).desc);
            }
            if (this.halfBuyCell0Price != null) {
                this.halfBuyCell0Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                        this.halfBuyInfo.products.get(0).price));
            }
            // A product flagged isInitDefault 1 is selected at once. When several are flagged the
            // last one wins, and the shortfall selection below overrides them all whenever it
            // runs.
            if (TextUtils.equals("1", this.halfBuyInfo.products.get(0).isInitDefault)) {
                selectHalfBuyOption(0);
            }
            // isTagVisible requires all five tag fields; the night color and image are used in
            // night mode.
            if (isTagVisible(this.halfBuyInfo.products.get(0))) {
                if (this.halfBuyCell0TagContainer != null) {
                    this.halfBuyCell0TagContainer.setVisibility(View.VISIBLE);
                }
                if (this.halfBuyCell0TagText != null) {
                    this.halfBuyCell0TagText.setText(this.halfBuyInfo.products.get(0).tagText);
                    this.halfBuyCell0TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(0).tagFontColorNight : this.halfBuyInfo.products.get(0).tagFontColor));
                }
                if (this.halfBuyCell0TagIcon != null) {
                    this.halfBuyCell0TagIcon.setImageURI(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(0).tagImageNight : this.halfBuyInfo.products.get(0).tagImage);
                    this.halfBuyCell0TagIcon.post(new ImagePostRunnable(this));
                }
            }
            // The same fill as cell 0, for product 1, guarded by the list size.
            if (this.halfBuyInfo.products.size() > 1) {
                if (this.halfBuyCell1 != null) {
                    this.halfBuyCell1.setVisibility(View.VISIBLE);
                }
                if (this.halfBuyCell1Text != null) {
                    this.halfBuyCell1Text.setText(this.halfBuyInfo.products.get(1).desc);
                }
                if (this.halfBuyCell1Price != null) {
                    this.halfBuyCell1Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            this.halfBuyInfo.products.get(1).price));
                }
                if (TextUtils.equals("1", this.halfBuyInfo.products.get(1).isInitDefault)) {
                    selectHalfBuyOption(1);
                }
                if (isTagVisible(this.halfBuyInfo.products.get(1))) {
                    if (this.halfBuyCell1TagContainer != null) {
                        this.halfBuyCell1TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.halfBuyCell1TagText != null) {
                        this.halfBuyCell1TagText.setText(this.halfBuyInfo.products.get(1).tagText);
                        this.halfBuyCell1TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(1).tagFontColorNight : this.halfBuyInfo.products.get(1).tagFontColor));
                    }
                    if (this.halfBuyCell1TagIcon != null) {
                        this.halfBuyCell1TagIcon.setImageURI(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(1).tagImageNight : this.halfBuyInfo.products.get(1).tagImage);
                        this.halfBuyCell1TagIcon.post(new BadgePostRunnable(this));
                    }
                }
            }
            if (this.halfBuyInfo.products.size() > 2) {
                if (this.halfBuyCell2 != null) {
                    this.halfBuyCell2.setVisibility(View.VISIBLE);
                }
                if (this.halfBuyCell2Text != null) {
                    this.halfBuyCell2Text.setText(this.halfBuyInfo.products.get(2).desc);
                }
                if (this.halfBuyCell2Price != null) {
                    this.halfBuyCell2Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            this.halfBuyInfo.products.get(2).price));
                }
                if (TextUtils.equals("1", this.halfBuyInfo.products.get(2).isInitDefault)) {
                    selectHalfBuyOption(2);
                }
                if (isTagVisible(this.halfBuyInfo.products.get(2))) {
                    if (this.halfBuyCell2TagContainer != null) {
                        this.halfBuyCell2TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.halfBuyCell2TagText != null) {
                        this.halfBuyCell2TagText.setText(this.halfBuyInfo.products.get(2).tagText);
                        this.halfBuyCell2TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(2).tagFontColorNight : this.halfBuyInfo.products.get(2).tagFontColor));
                    }
                    if (this.halfBuyCell2TagIcon != null) {
                        this.halfBuyCell2TagIcon.setImageURI(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(2).tagImageNight : this.halfBuyInfo.products.get(2).tagImage);
                        this.halfBuyCell2TagIcon.post(new ButtonPostRunnable(this));
                    }
                }
            }
            if (this.halfBuyInfo.products.size() > 3) {
                if (this.halfBuyCell3 != null) {
                    this.halfBuyCell3.setVisibility(View.VISIBLE);
                }
                if (this.halfBuyCell3Text != null) {
                    this.halfBuyCell3Text.setText(this.halfBuyInfo.products.get(3).desc);
                }
                if (this.halfBuyCell3Price != null) {
                    this.halfBuyCell3Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            this.halfBuyInfo.products.get(3).price));
                }
                if (TextUtils.equals("1", this.halfBuyInfo.products.get(3).isInitDefault)) {
                    selectHalfBuyOption(3);
                }
                if (isTagVisible(this.halfBuyInfo.products.get(3))) {
                    if (this.halfBuyCell3TagContainer != null) {
                        this.halfBuyCell3TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.halfBuyCell3TagText != null) {
                        this.halfBuyCell3TagText.setText(this.halfBuyInfo.products.get(3).tagText);
                        this.halfBuyCell3TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(3).tagFontColorNight : this.halfBuyInfo.products.get(3).tagFontColor));
                    }
                    if (this.halfBuyCell3TagIcon != null) {
                        this.halfBuyCell3TagIcon.setImageURI(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(3).tagImageNight : this.halfBuyInfo.products.get(3).tagImage);
                        this.halfBuyCell3TagIcon.post(new PanelPostRunnable(this));
                    }
                }
            }
            if (this.halfBuyInfo.products.size() > 4) {
                if (this.halfBuyCell4 != null) {
                    this.halfBuyCell4.setVisibility(View.VISIBLE);
                }
                if (this.halfBuyCell4Text != null) {
                    this.halfBuyCell4Text.setText(this.halfBuyInfo.products.get(4).desc);
                }
                if (this.halfBuyCell4Price != null) {
                    this.halfBuyCell4Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            this.halfBuyInfo.products.get(4).price));
                }
                if (TextUtils.equals("1", this.halfBuyInfo.products.get(4).isInitDefault)) {
                    selectHalfBuyOption(4);
                }
                if (isTagVisible(this.halfBuyInfo.products.get(4))) {
                    if (this.halfBuyCell4TagContainer != null) {
                        this.halfBuyCell4TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.halfBuyCell4TagText != null) {
                        this.halfBuyCell4TagText.setText(this.halfBuyInfo.products.get(4).tagText);
                        this.halfBuyCell4TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(4).tagFontColorNight : this.halfBuyInfo.products.get(4).tagFontColor));
                    }
                    if (this.halfBuyCell4TagIcon != null) {
                        this.halfBuyCell4TagIcon.setImageURI(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(4).tagImageNight : this.halfBuyInfo.products.get(4).tagImage);
                        this.halfBuyCell4TagIcon.post(new HeaderPostRunnable(this));
                    }
                }
            }
            if (this.halfBuyInfo.products.size() > 5) {
                if (this.halfBuyCell5 != null) {
                    this.halfBuyCell5.setVisibility(View.VISIBLE);
                }
                if (this.halfBuyCell5Text != null) {
                    this.halfBuyCell5Text.setText(this.halfBuyInfo.products.get(5).desc);
                }
                if (this.halfBuyCell5Price != null) {
                    this.halfBuyCell5Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            this.halfBuyInfo.products.get(5).price));
                }
                if (TextUtils.equals("1", this.halfBuyInfo.products.get(5).isInitDefault)) {
                    selectHalfBuyOption(5);
                }
                if (isTagVisible(this.halfBuyInfo.products.get(5))) {
                    if (this.halfBuyCell5TagContainer != null) {
                        this.halfBuyCell5TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.halfBuyCell5TagText != null) {
                        this.halfBuyCell5TagText.setText(this.halfBuyInfo.products.get(5).tagText);
                        this.halfBuyCell5TagText.setTextColor(Color.parseColor(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(5).tagFontColorNight : this.halfBuyInfo.products.get(5).tagFontColor));
                    }
                    if (this.halfBuyCell5TagIcon != null) {
                        this.halfBuyCell5TagIcon.setImageURI(ThemeSettings.isNightMode() ? this.halfBuyInfo.products.get(5).tagImageNight : this.halfBuyInfo.products.get(5).tagImage);
                        this.halfBuyCell5TagIcon.post(new CellPostRunnable(this));
                    }
                }
            }
            // needBeans becomes the shortfall after the balance. Example: needBeans 1500 with
            // rechargeBeans 300 gives 1200. A rechargeBeans that does not parse is only logged,
            // and needBeans stays as passed.
            try {
                needBeans -= Integer.parseInt(this.halfBuyInfo.rechargeBeans);
            } catch (Exception e) {
                NovelLogger.log(e.toString());
            }
            // pick the first product whose price covers the missing beans
            if (needBeans > 0) {
                int index;
                // Stops at the first product whose price times 100 is at least the shortfall.
                // Example with shortfall 1200 and prices 6, 12, 30: 600 is below 1200 and 1200 is
                // not, so index 1 is chosen. This parse is outside the try above, so a price that
                // is not an integer throws NumberFormatException out of the method.
                for (index = 0; index < this.halfBuyInfo.products.size() && needBeans > Integer.parseInt(this.halfBuyInfo.products.get(index).price) * 100; index++) {
                }
                // No product covers the shortfall: halfBuyMaxIndex becomes Integer.MAX_VALUE and
                // product 0 is selected.
                if (index >= this.halfBuyInfo.products.size()) {
                    this.halfBuyMaxIndex = Integer.MAX_VALUE;
                } else {
                    this.halfBuyMaxIndex = index;
                    selectIndex = index;
                }
                // Runs only when beans are missing. With enough balance the isInitDefault choice
                // stands and halfBuyMaxIndex keeps its old value.
                selectHalfBuyOption(selectIndex);
            }
        }
    }

    /**
     * Same selected paint and input preparation as styleMutiBuyCell0, for row 3.
     */
    public final void styleMutiBuyCell3(BatchBuyInfo.ChapterBuyDetail chapterInfo) {
        String colorString;
        if (ThemeSettings.isNightMode()) {
            if (this.mutiCell3 != null) {
                this.mutiCell3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.mutiCell3Text != null) {
                this.mutiCell3Text.setTextColor(Color.parseColor("#773214"));
                this.mutiCell3Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff6600";
            if (this.mutiCell3SelfLeft != null) {
                this.mutiCell3SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (this.mutiCell3SelfInput != null) {
                this.mutiCell3SelfInput.setFocusable(true);
                this.mutiCell3SelfInput.requestFocus();
                this.mutiCell3SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(this.mutiCell3SelfInput.getText())) {
                    this.mutiCell3SelfInput.setText(this.mutiCell3SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell3SelfInput);
                } else {
                    this.mutiCell3SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell3SelfRight != null) {
                this.mutiCell3SelfRight.setTextColor(Color.parseColor(colorString));
            }
        } else {
            if (this.mutiCell3 != null) {
                this.mutiCell3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.mutiCell3Text != null) {
                this.mutiCell3Text.setTextColor(Color.parseColor("#ff824a"));
                this.mutiCell3Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            colorString = "#ff5519";
            if (this.mutiCell3SelfLeft != null) {
                this.mutiCell3SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (this.mutiCell3SelfInput != null) {
                this.mutiCell3SelfInput.setFocusable(true);
                this.mutiCell3SelfInput.requestFocus();
                this.mutiCell3SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(this.mutiCell3SelfInput.getText())) {
                    this.mutiCell3SelfInput.setText(this.mutiCell3SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell3SelfInput);
                } else {
                    this.mutiCell3SelfInput.setSelection(0);
                }
            }
            if (this.mutiCell3SelfRight != null) {
                this.mutiCell3SelfRight.setTextColor(Color.parseColor(colorString));
            }
        }
        if (this.mutiCell3VipText != null) {
            this.mutiCell3VipText.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
            this.bindVipText(this.mutiCell3VipText, chapterInfo);
        }
    }

    /**
     * Same selection paint as styleHalfBuyCell0, for recharge cell 3.
     */
    public final void styleHalfBuyCell3(Product option) {
        String colorString;
        TextView price;
        if (ThemeSettings.isNightMode()) {
            if (this.halfBuyCell3 != null) {
                this.halfBuyCell3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.halfBuyCell3Text != null) {
                this.halfBuyCell3Text.setTextColor(Color.parseColor("#773214"));
            }
            price = this.halfBuyCell3Price;
            if (price == null) {
                return;
            }
        } else {
            if (this.halfBuyCell3 != null) {
                this.halfBuyCell3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            colorString = "#ff824a";
            if (this.halfBuyCell3Text != null) {
                this.halfBuyCell3Text.setTextColor(Color.parseColor("#ff824a"));
            }
            price = this.halfBuyCell3Price;
            if (price == null) {
                return;
            }
        }
        price.setTextColor(Color.parseColor(colorString));
    }

    /**
     * Selected paint for row 4, which differs from rows 0 to 3. Its input labels reuse the row's
     * text accent instead of a separate color, and its input text is #666666 at night and #1f1f1f
     * by day. An empty input also hides the recharge line and the coupon tip.
     */
    public final void styleMutiBuyCell4(BatchBuyInfo.ChapterBuyDetail chapterInfo) {
        String colorString;
        if (ThemeSettings.isNightMode()) {
            if (this.mutiCell4 != null) {
                this.mutiCell4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            colorString = "#773214";
            if (this.mutiCell4Text != null) {
                this.mutiCell4Text.setTextColor(Color.parseColor("#773214"));
                this.mutiCell4Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (this.mutiCell4SelfLeft != null) {
                this.mutiCell4SelfLeft.setTextColor(Color.parseColor("#773214"));
            }
            if (this.mutiCell4SelfInput != null) {
                this.mutiCell4SelfInput.setFocusable(true);
                this.mutiCell4SelfInput.requestFocus();
                this.mutiCell4SelfInput.setTextColor(Color.parseColor("#666666"));
                if (!TextUtils.isEmpty(this.mutiCell4SelfInput.getText())) {
                    this.mutiCell4SelfInput.setText(this.mutiCell4SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell4SelfInput);
                } else {
                    this.mutiCell4SelfInput.setSelection(0);
                    // An empty input hides the recharge line and the coupon tip here. A later
                    // quote applied through refreshBuyDetail can show them again.
                    if (this.mutiBuySelfCharge != null) {
                        this.mutiBuySelfCharge.setVisibility(View.INVISIBLE);
                    }
                    this.hideCouponButton();
                }
            }
            if (this.mutiCell4SelfRight != null) {
                this.mutiCell4SelfRight.setTextColor(Color.parseColor(colorString));
            }
        } else {
            if (this.mutiCell4 != null) {
                this.mutiCell4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            colorString = "#ff824a";
            if (this.mutiCell4Text != null) {
                this.mutiCell4Text.setTextColor(Color.parseColor("#ff824a"));
                this.mutiCell4Text.setText(chapterInfo != null ? String.valueOf(chapterInfo.chapter) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (this.mutiCell4SelfLeft != null) {
                this.mutiCell4SelfLeft.setTextColor(Color.parseColor("#ff824a"));
            }
            if (this.mutiCell4SelfInput != null) {
                this.mutiCell4SelfInput.setFocusable(true);
                this.mutiCell4SelfInput.requestFocus();
                this.mutiCell4SelfInput.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(this.mutiCell4SelfInput.getText())) {
                    this.mutiCell4SelfInput.setText(this.mutiCell4SelfInput.getText());
                    StringUtils.moveCursorToEnd(this.mutiCell4SelfInput);
                } else {
                    this.mutiCell4SelfInput.setSelection(0);
                    if (this.mutiBuySelfCharge != null) {
                        this.mutiBuySelfCharge.setVisibility(View.INVISIBLE);
                    }
                    this.hideCouponButton();
                }
            }
            if (this.mutiCell4SelfRight != null) {
                this.mutiCell4SelfRight.setTextColor(Color.parseColor(colorString));
            }
        }
        if (this.mutiCell4VipText != null) {
            this.mutiCell4VipText.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
            this.bindVipText(this.mutiCell4VipText, chapterInfo);
        }
    }

    // The recharge page's views the width fixes size: its buy button and the pay line it sums up,
    // the balance line, the bottom offer, the back icon (as wide as the close icon it replaces)
    // and the top offer.
    public static Button getActionButton(PayPreviewPanel panel) {
        return panel.halfBuySubmitButton;
    }

    public static TextView getSummaryView(PayPreviewPanel panel) {
        return panel.halfBuyAccountPay;
    }

    public static TextView getContentView(PayPreviewPanel panel) {
        return panel.halfBuyAccountBalance;
    }

    public static TextView getContentSource(PayPreviewPanel panel) {
        return panel.halfBuyAccountPay;
    }

    public static View getFooterView(PayPreviewPanel panel) {
        return panel.halfBuyBottomOperation;
    }

    public static TextView getFooterSource(PayPreviewPanel panel) {
        return panel.halfBuyBottomText;
    }

    public static ImageView getIconView(PayPreviewPanel panel) {
        return panel.halfBuyGoBackIcon;
    }

    public static ImageView getIconSource(PayPreviewPanel panel) {
        return panel.halfBuyCloseIcon;
    }

    public static View getScrollView(PayPreviewPanel panel) {
        return panel.halfBuyTopOperationArea;
    }

    public static TextView getScrollSource(PayPreviewPanel panel) {
        return panel.halfBuyTopOperation;
    }

    public static View getMutiCell0(PayPreviewPanel panel) {
        // These plain getters and the short call wrappers among them give the listener and
        // runnable classes access to the panel. They add no checks, so a caller gets null for any
        // view whose page was never bound.
        return panel.mutiCell0;
    }

    public static NovelContainerImageView getHalfBuyCell3TagIcon(PayPreviewPanel panel) {
        return panel.halfBuyCell3TagIcon;
    }

    public static void callHideCouponButton(PayPreviewPanel panel) {
        // Hides the coupon tip and arrow; the cash-back badge on the button is a separate view and
        // stays.
        panel.hideCouponButton();
    }

    public static TextView getHalfBuyCell4TagText(PayPreviewPanel panel) {
        return panel.halfBuyCell4TagText;
    }

    public static View getMutiCell1(PayPreviewPanel panel) {
        return panel.mutiCell1;
    }

    public static void callSelectChapterCount(PayPreviewPanel panel, int index) {
        // Same as tapping row index: selectChapterCount resets and repaints the whole multi-buy
        // list.
        panel.selectChapterCount(index);
    }

    public static NovelContainerImageView getHalfBuyCell4TagIcon(PayPreviewPanel panel) {
        return panel.halfBuyCell4TagIcon;
    }

    public static void callAppendCountText(PayPreviewPanel panel, String text) {
        // Writes raw text, such as --, in place of the number in the total line; chapterPayInfo
        // must be set.
        panel.appendCountText(text);
    }

    public static void hideSelectedTag(PayPreviewPanel panel) {
        // Hides the tag of the row whose input is active, if focusCellInput has pointed the alias
        // at one.
        View view = panel.selectedTagContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static BatchBuyInfo.ChapterBuyDetail getSelectedChapter(PayPreviewPanel panel) {
        return panel.selectedChapter;
    }

    public static TextView getMutiBuySelfCharge(PayPreviewPanel panel) {
        return panel.mutiBuySelfCharge;
    }

    public static boolean setHalfBuyShown(PayPreviewPanel panel, boolean shown) {
        // Stores the flag and returns it. The next bindHalfBuyPanel and showSection read it to
        // choose the back icon and the slide-in from the right.
        panel.halfBuyShown = shown;
        return shown;
    }

    public static TextView getHalfBuyCell5TagText(PayPreviewPanel panel) {
        return panel.halfBuyCell5TagText;
    }

    public static TextView getHalfBuyCell1TagText(PayPreviewPanel panel) {
        return panel.halfBuyCell1TagText;
    }

    public static View getHalfBuyCell0(PayPreviewPanel panel) {
        return panel.halfBuyCell0;
    }

    public static int setPendingInputValue(PayPreviewPanel panel, int value) {
        // -1 means no remembered count. bindChapterBatchInfo restores only values from 0 to
        // remainChapterCount - 1.
        panel.pendingInputValue = value;
        return value;
    }

    public static View getMutiBuyView(PayPreviewPanel panel) {
        return panel.mutiBuyView;
    }

    public static NovelContainerImageView getHalfBuyCell5TagIcon(PayPreviewPanel panel) {
        return panel.halfBuyCell5TagIcon;
    }

    public static View getHalfBuyCell1(PayPreviewPanel panel) {
        return panel.halfBuyCell1;
    }

    public static TextView getSelectedTagText(PayPreviewPanel panel) {
        return panel.selectedTagText;
    }

    public static void callSetVipInputText(PayPreviewPanel panel, String value) {
        // Writes into the VIP self text of every row whose own visibility is VISIBLE.
        panel.setVipInputText(value);
    }

    public static View getHalfBuyCell2(PayPreviewPanel panel) {
        return panel.halfBuyCell2;
    }

    public static NovelContainerImageView getSelectedTagIcon(PayPreviewPanel panel) {
        return panel.selectedTagIcon;
    }

    public static NovelContainerImageView getHalfBuyCell1TagIcon(PayPreviewPanel panel) {
        return panel.halfBuyCell1TagIcon;
    }

    public static View getHalfBuyCell3(PayPreviewPanel panel) {
        return panel.halfBuyCell3;
    }

    public static PayPanelListener getCallback(PayPreviewPanel panel) {
        // May return null, since the constructor stores whatever listener it was given.
        return panel.callback;
    }

    public static ViewGroup getPopupRoot(PayPreviewPanel panel) {
        return panel.popupRoot;
    }

    public static int getAccountBeanCount(PayPreviewPanel panel) {
        // The typed custom count, 0 while a preset row is chosen.
        return panel.accountBeanCount;
    }

    public static View getMutiCell3(PayPreviewPanel panel) {
        return panel.mutiCell3;
    }

    public static View getHalfBuyCell4(PayPreviewPanel panel) {
        return panel.halfBuyCell4;
    }

    public static Animation getFadeOutAnimation(PayPreviewPanel panel) {
        return panel.fadeOutAnimation;
    }

    public static int getSelectedIndex(PayPreviewPanel panel) {
        return panel.selectedIndex;
    }

    public static void callSetCountText(PayPreviewPanel panel, int count) {
        // Fills the total line with count as a number; see setCountText.
        panel.setCountText(count);
    }

    public static BuyDetail getAccountInfo(PayPreviewPanel panel) {
        return panel.accountInfo;
    }

    public static int getHalfBuyMaxIndex(PayPreviewPanel panel) {
        // 0 until a shortfall has been computed, and Integer.MAX_VALUE when no product covers it.
        return panel.halfBuyMaxIndex;
    }

    public static View getHalfBuyCell5(PayPreviewPanel panel) {
        return panel.halfBuyCell5;
    }

    public static Context getContext(PayPreviewPanel panel) {
        return panel.context;
    }

    public static View getMutiCell2(PayPreviewPanel panel) {
        return panel.mutiCell2;
    }

    public static PayPopupWindow getPopup(PayPreviewPanel panel) {
        return panel.popup;
    }

    public static TextView getHalfBuyCell2TagText(PayPreviewPanel panel) {
        return panel.halfBuyCell2TagText;
    }

    public static View getHalfBuyBottomOperation(PayPreviewPanel panel) {
        return panel.halfBuyBottomOperation;
    }

    public static TextView getMutiCell0TagText(PayPreviewPanel panel) {
        return panel.mutiCell0TagText;
    }

    public static void callOpenRechargePage(PayPreviewPanel panel) {
        panel.openRechargePage();
    }

    public static NovelContainerImageView getMutiCell0TagIcon(PayPreviewPanel panel) {
        return panel.mutiCell0TagIcon;
    }

    public static String getPurchaseSource(PayPreviewPanel panel) {
        return panel.purchaseSource;
    }

    public static TextView getMutiCell1TagText(PayPreviewPanel panel) {
        return panel.mutiCell1TagText;
    }

    public static Button getHalfBuySubmitButton(PayPreviewPanel panel) {
        return panel.halfBuySubmitButton;
    }

    public static NovelContainerImageView getMutiCell1TagIcon(PayPreviewPanel panel) {
        return panel.mutiCell1TagIcon;
    }

    public static void reportChapterClick(PayPreviewPanel panel) {
        // Maps the selected row to a click label by position: -1 and 0 give 10_chapters, 1 gives
        // 50_chapters, 2 gives 100_chapters, 3 gives left_chapters and 4 gives
        // userdefined_chapters. Any other value keeps 10_chapters.
        int index = panel.selectedCellIndex;
        String type = "10_chapters";
        if (index >= 0 && index != 0) {
            if (index == 1) {
                type = "50_chapters";
            } else if (index == 2) {
                type = "100_chapters";
            } else if (index == 3) {
                type = "left_chapters";
            } else if (index == 4) {
                type = "userdefined_chapters";
            }
        }
        PayStatistics.reportMultiPurchase("click", type);
    }

    public static Product getSelectedOption(PayPreviewPanel panel) {
        return panel.selectedOption;
    }

    public static TextView getMutiCell2TagText(PayPreviewPanel panel) {
        return panel.mutiCell2TagText;
    }

    public static void callSetInputValue(PayPreviewPanel panel, int count) {
        // Writes count into the visible custom inputs; see setInputValue.
        panel.setInputValue(count);
    }

    public static View getHalfBuyView(PayPreviewPanel panel) {
        return panel.halfBuyView;
    }

    public static View getMutiCell4(PayPreviewPanel panel) {
        return panel.mutiCell4;
    }

    public static boolean isHalfBuyShown(PayPreviewPanel panel) {
        return panel.halfBuyShown;
    }

    public static NovelContainerImageView getMutiCell2TagIcon(PayPreviewPanel panel) {
        return panel.mutiCell2TagIcon;
    }

    public static Animation getSlideOutToRightAnimation(PayPreviewPanel panel) {
        return panel.slideOutToRightAnimation;
    }

    public static TextView getMutiCell3TagText(PayPreviewPanel panel) {
        return panel.mutiCell3TagText;
    }

    public static NovelContainerImageView getHalfBuyCell2TagIcon(PayPreviewPanel panel) {
        return panel.halfBuyCell2TagIcon;
    }

    public static Animation getSlideDownAnimation(PayPreviewPanel panel) {
        return panel.slideDownAnimation;
    }

    public static NovelContainerImageView getMutiCell3TagIcon(PayPreviewPanel panel) {
        return panel.mutiCell3TagIcon;
    }

    public static BatchBuyInfo getChapterPayInfo(PayPreviewPanel panel) {
        return panel.chapterPayInfo;
    }

    public static TextView getMutiCell4TagText(PayPreviewPanel panel) {
        return panel.mutiCell4TagText;
    }

    public static NovelContainerImageView getMutiCell4TagIcon(PayPreviewPanel panel) {
        return panel.mutiCell4TagIcon;
    }

    public static TextView[] getDiscountLineTagTexts(PayPreviewPanel panel) {
        return panel.discountLineTagTexts;
    }

    public static void callSelectHalfBuyOption(PayPreviewPanel panel, int index) {
        panel.selectHalfBuyOption(index);
    }

    public static NovelContainerImageView[] getDiscountLineTagIcons(PayPreviewPanel panel) {
        return panel.discountLineTagIcons;
    }

    public static View getDiscountInfoView(PayPreviewPanel panel) {
        return panel.discountInfoView;
    }

    public static boolean isDiscountShown(PayPreviewPanel panel) {
        return panel.discountShown;
    }

    public static TextView getHalfBuyCell3TagText(PayPreviewPanel panel) {
        return panel.halfBuyCell3TagText;
    }

    public static View getAccountInfoView(PayPreviewPanel panel) {
        return panel.accountInfoView;
    }

    public static Button getMutiSubmitButton(PayPreviewPanel panel) {
        return panel.mutiSubmitButton;
    }

    public static int setAccountBeanCount(PayPreviewPanel panel, int count) {
        // A non-zero count lets refreshBuyDetail apply a quote whose status equals it;
        // setSelectedCount writes the same field.
        panel.accountBeanCount = count;
        return count;
    }

    public static TextView getHalfBuyCell0TagText(PayPreviewPanel panel) {
        return panel.halfBuyCell0TagText;
    }

    public static void callHideCouponButtonView(PayPreviewPanel panel) {
        // Hides only the cash-back badge on the submit button.
        panel.hideCouponButtonView();
    }

    public static NovelContainerImageView getHalfBuyCell0TagIcon(PayPreviewPanel panel) {
        return panel.halfBuyCell0TagIcon;
    }

    /**
     * Clears discountShown, so the next discount page opens as first-level again. It then hands
     * PanelRefreshRunnable to NovelStatUtils.postDelayedOrRun with 350 ms, the same length as
     * showAnimation.
     */
    public void scheduleHide() {
        this.discountShown = false;
        NovelStatUtils.postDelayedOrRun(new PanelRefreshRunnable(this), 350L);
    }

    /**
     * Puts the discount page back in its first-level look, the reverse of the coupon click in
     * onClick. The back control is hidden and unwired, the close icon shown, and the close area
     * wired to onClick again.
     */
    public void showDiscountPanel() {
        if (this.discountBackView != null) {
            this.discountBackView.setVisibility(View.GONE);
        }
        if (this.discountBackIcon != null) {
            this.discountBackIcon.setOnClickListener(null);
        }
        if (this.discountCloseIcon != null) {
            this.discountCloseIcon.setVisibility(View.VISIBLE);
        }
        if (this.discountCloseView != null) {
            this.discountCloseView.setOnClickListener(this);
        }
    }

    /**
     * Switches row cellIndex to input mode and gives its input the count watcher and the keyboard.
     * The selectedTag aliases are pointed at that row's tag views, so refreshBuyDetail and
     * hideSelectedTag act on it. cellText replaces the input's text only when non-empty, so an
     * empty string keeps what was typed. Only indexes 1 to 4 have cases; index 0 or any other
     * value only updates selectedCellIndex.
     */
    public final void focusCellInput(int cellIndex, String cellText) {
        switch (cellIndex) {
            case 1:
                if (this.mutiCell1 != null) {
                    if (this.mutiCell1TextContainer != null) {
                        this.mutiCell1TextContainer.setVisibility(View.GONE);
                    }
                    if (this.mutiCell1Container != null) {
                        this.mutiCell1Container.setVisibility(View.VISIBLE);
                        this.selectedTagContainer = this.mutiCell1TagContainer;
                        this.selectedTagText = this.mutiCell1TagText;
                        this.selectedTagIcon = this.mutiCell1TagIcon;
                        if (this.mutiCell1SelfInput != null) {
                            // Removing before adding keeps a single copy attached.
                            // TextView.addTextChangedListener does not check for duplicates, and a
                            // second copy would run the watcher twice per edit.
                            this.mutiCell1SelfInput.removeTextChangedListener(this.selfInputWatcher);
                            this.mutiCell1SelfInput.addTextChangedListener(this.selfInputWatcher);
                            this.mutiCell1SelfInput.setFocusable(true);
                            // The text is set after the watcher is added, so a restored count
                            // passes through the watcher just as typed text would.
                            if (!TextUtils.isEmpty(cellText)) {
                                this.mutiCell1SelfInput.setText(cellText);
                            }
                            this.mutiCell1SelfInput.requestFocus();
                            // selectChapterCount hides this keyboard again when a preset row is
                            // picked.
                            NovelStorage.showKeyboard(this.mutiCell1SelfInput.getContext(), this.mutiCell1SelfInput);
                        }
                    }
                }
                break;
            case 2:
                if (this.mutiCell2 != null) {
                    if (this.mutiCell2TextContainer != null) {
                        this.mutiCell2TextContainer.setVisibility(View.GONE);
                    }
                    if (this.mutiCell2Container != null) {
                        this.mutiCell2Container.setVisibility(View.VISIBLE);
                        this.selectedTagContainer = this.mutiCell2TagContainer;
                        this.selectedTagText = this.mutiCell2TagText;
                        this.selectedTagIcon = this.mutiCell2TagIcon;
                        if (this.mutiCell2SelfInput != null && this.mutiCell2Text != null) {
                            this.mutiCell2SelfInput.removeTextChangedListener(this.selfInputWatcher);
                            this.mutiCell2SelfInput.addTextChangedListener(this.selfInputWatcher);
                            this.mutiCell2SelfInput.setFocusable(true);
                            this.mutiCell2SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(cellText)) {
                                this.mutiCell2SelfInput.setText(cellText);
                            }
                            NovelStorage.showKeyboard(this.mutiCell2SelfInput.getContext(), this.mutiCell2SelfInput);
                        }
                    }
                }
                break;
            case 3:
                if (this.mutiCell3 != null) {
                    if (this.mutiCell3TextContainer != null) {
                        this.mutiCell3TextContainer.setVisibility(View.GONE);
                    }
                    if (this.mutiCell3Container != null) {
                        this.mutiCell3Container.setVisibility(View.VISIBLE);
                        this.selectedTagContainer = this.mutiCell3TagContainer;
                        this.selectedTagText = this.mutiCell3TagText;
                        this.selectedTagIcon = this.mutiCell3TagIcon;
                        if (this.mutiCell3SelfInput != null) {
                            this.mutiCell3SelfInput.removeTextChangedListener(this.selfInputWatcher);
                            this.mutiCell3SelfInput.addTextChangedListener(this.selfInputWatcher);
                            this.mutiCell3SelfInput.setFocusable(true);
                            this.mutiCell3SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(cellText)) {
                                this.mutiCell3SelfInput.setText(cellText);
                            }
                            NovelStorage.showKeyboard(this.mutiCell3SelfInput.getContext(), this.mutiCell3SelfInput);
                        }
                    }
                }
                break;
            case 4:
                if (this.mutiCell4 != null) {
                    if (this.mutiCell4TextContainer != null) {
                        this.mutiCell4TextContainer.setVisibility(View.GONE);
                    }
                    if (this.mutiCell4Container != null) {
                        this.mutiCell4Container.setVisibility(View.VISIBLE);
                        this.selectedTagContainer = this.mutiCell4TagContainer;
                        this.selectedTagText = this.mutiCell4TagText;
                        this.selectedTagIcon = this.mutiCell4TagIcon;
                        if (this.mutiCell4SelfInput != null) {
                            this.mutiCell4SelfInput.removeTextChangedListener(this.selfInputWatcher);
                            this.mutiCell4SelfInput.addTextChangedListener(this.selfInputWatcher);
                            this.mutiCell4SelfInput.setFocusable(true);
                            this.mutiCell4SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(cellText)) {
                                this.mutiCell4SelfInput.setText(cellText);
                            }
                            NovelStorage.showKeyboard(this.mutiCell4SelfInput.getContext(), this.mutiCell4SelfInput);
                        }
                    }
                }
                break;
        }
        // Recorded for every index, including those without a case.
        this.selectedCellIndex = cellIndex;
    }

    /**
     * Shows the detail's buyBtnText in the row's VIP line, or hides the line when that text is
     * empty. A null view or a null detail changes nothing, so the custom row, which has a null
     * detail, keeps its VIP line as it was.
     */
    public final void bindVipText(TextView section, BatchBuyInfo.ChapterBuyDetail chapterInfo) {
        if (section != null && chapterInfo != null) {
            String text = chapterInfo.buyBtnText;
            if (TextUtils.isEmpty(text)) {
                section.setVisibility(View.GONE);
            } else {
                section.setVisibility(View.VISIBLE);
                section.setText(text);
            }
        }
    }

    /**
     * Writes the total line with raw text instead of a number: needPayText followed by the
     * total-pay format filled with inputStr. bindChapterBatchInfo passes -- while a restored count
     * waits for its quote. chapterPayInfo must be non-null.
     */
    public final void appendCountText(String inputStr) {
        String chapterStr = this.chapterPayInfo.needPayText + String.format(this.context.getString(R.string.novel_pay_preview_total_pay_count), StringUtils.concat(inputStr, ""));
        if (this.mutiBuyTotalPrice != null) {
            this.mutiBuyTotalPrice.setText(chapterStr);
        }
    }

    /**
     * Finds the account page, moves it into popupRoot and binds the title, the four corner labels
     * and the summary. The page root and the close area, a LinearLayout with id account_close, are
     * wired to onClick, where the close area slides the page down and fades the backdrop.
     */
    public final void bindAccountPanel() {
        (this.accountInfoView = this.sectionView.findViewById(R.id.account_info_view)).setOnClickListener(this);
        // Same detach-then-add step as bindHalfBuyPanel, since a view can have only one parent.
        if (this.accountInfoView.getParent() != null) {
            ((ViewGroup) this.accountInfoView.getParent()).removeView(this.accountInfoView);
        }
        this.popupRoot.addView(this.accountInfoView);
        this.accountTitle = (TextView) this.accountInfoView.findViewById(R.id.account_title);
        int closeId = R.id.account_close;
        this.accountInfoView.findViewById(closeId);
        BdBaseImageView closeIcon = (BdBaseImageView) this.accountInfoView.findViewById(R.id.account_close_icon);
        ((LinearLayout) this.accountInfoView.findViewById(closeId)).setOnClickListener(this);
        this.accountLeftUp = (TextView) this.accountInfoView.findViewById(R.id.account_left_up);
        this.accountLeftBottom = (TextView) this.accountInfoView.findViewById(R.id.account_left_bottom);
        this.accountRightUp = (TextView) this.accountInfoView.findViewById(R.id.account_right_up);
        this.accountRightBottom = (TextView) this.accountInfoView.findViewById(R.id.account_right_bottom);
        this.accountSumDesc = (TextView) this.accountInfoView.findViewById(R.id.account_sum_desc);
    }

    /**
     * Finds the discount page, moves it into popupRoot and binds the title, detail icon, close and
     * back controls, four lines and the summary views. The page root, title, detail icon, close
     * area and back icon are wired to onClick.
     */
    public final void bindDiscountPanel() {
        (this.discountInfoView = this.sectionView.findViewById(R.id.discount_info_view)).setOnClickListener(this);
        // Same detach-then-add step as the other bind methods.
        if (this.discountInfoView.getParent() != null) {
            ((ViewGroup) this.discountInfoView.getParent()).removeView(this.discountInfoView);
        }
        this.popupRoot.addView(this.discountInfoView);
        this.discountTitle = (TextView) this.discountInfoView.findViewById(R.id.discount_title);
        (this.discountDetailIcon = (ImageView) this.discountInfoView.findViewById(R.id.discount_detail_icon)).setOnClickListener(this);
        this.discountCloseView = this.discountInfoView.findViewById(R.id.discount_close);
        this.discountCloseIcon = (ImageView) this.discountInfoView.findViewById(R.id.discount_close_icon);
        this.discountCloseView.setOnClickListener(this);
        this.discountLineDescs[0] = (TextView) this.discountInfoView.findViewById(R.id.discount_line0_desc);
        this.discountLineBeans[0] = (TextView) this.discountInfoView.findViewById(R.id.discount_line0_bean);
        this.discountLineTagTexts[0] = (TextView) this.discountInfoView.findViewById(R.id.discount_line0_tag_text);
        this.discountLineTagIcons[0] = (NovelContainerImageView) this.discountInfoView.findViewById(R.id.discount_line0_tag_icon);
        this.discountLineDescs[1] = (TextView) this.discountInfoView.findViewById(R.id.discount_line1_desc);
        this.discountLineBeans[1] = (TextView) this.discountInfoView.findViewById(R.id.discount_line1_bean);
        this.discountLineTagTexts[1] = (TextView) this.discountInfoView.findViewById(R.id.discount_line1_tag_text);
        this.discountLineTagIcons[1] = (NovelContainerImageView) this.discountInfoView.findViewById(R.id.discount_line1_tag_icon);
        this.discountLineDescs[2] = (TextView) this.discountInfoView.findViewById(R.id.discount_line2_desc);
        this.discountLineBeans[2] = (TextView) this.discountInfoView.findViewById(R.id.discount_line2_bean);
        this.discountLineTagTexts[2] = (TextView) this.discountInfoView.findViewById(R.id.discount_line2_tag_text);
        this.discountLineTagIcons[2] = (NovelContainerImageView) this.discountInfoView.findViewById(R.id.discount_line2_tag_icon);
        this.discountLineDescs[3] = (TextView) this.discountInfoView.findViewById(R.id.discount_line3_desc);
        this.discountLineBeans[3] = (TextView) this.discountInfoView.findViewById(R.id.discount_line3_bean);
        this.discountLineTagTexts[3] = (TextView) this.discountInfoView.findViewById(R.id.discount_line3_tag_text);
        this.discountLineTagIcons[3] = (NovelContainerImageView) this.discountInfoView.findViewById(R.id.discount_line3_tag_icon);
        // Only index 2 of the doc arrays is bound here; the other slots stay null.
        this.discountLineDoc1s[2] = (TextView) this.discountInfoView.findViewById(R.id.discount_line3_doc1);
        this.discountLineDoc2s[2] = (TextView) this.discountInfoView.findViewById(R.id.discount_line3_doc2);
        this.discountDivider = this.discountInfoView.findViewById(R.id.discount_divider);
        this.discountSumDesc = (TextView) this.discountInfoView.findViewById(R.id.discount_sum_desc);
        this.discountSumBean = (TextView) this.discountInfoView.findViewById(R.id.discount_sum_bean);
        this.discountSaveAll = (TextView) this.discountInfoView.findViewById(R.id.discount_save_all);
        this.discountBackView = this.discountInfoView.findViewById(R.id.discount_back);
        (this.discountBackIcon = (ImageView) this.discountInfoView.findViewById(R.id.discount_back_icon)).setOnClickListener(this);
    }

    /**
     * Writes the total line for a preset row, needPayText followed by the total-pay format filled
     * with the detail's needPayChargeBeans, and makes the submit button visible. A null detail, as
     * for the custom row, shows 0.
     */
    public final void bindChapterPayCount(BatchBuyInfo.ChapterBuyDetail data) {
        String chapterStr = new StringBuilder().append(this.chapterPayInfo.needPayText)
                .append(String.format(this.context.getString(R.string.novel_pay_preview_total_pay_count),
                        data == null ? Integer.valueOf(0) : StringUtils.appendAndBuild(new StringBuilder(), data.needPayChargeBeans, ""))).toString();
        if (this.mutiBuyTotalPrice != null) {
            this.mutiBuyTotalPrice.setText(chapterStr);
        }
        if (this.mutiSubmitButton != null) {
            this.mutiSubmitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the plain look of one page for the given theme: backgrounds, text colors and icons.
     * Only the page matching mode is touched, and only when its root exists; its inner views are
     * then used without null checks. Every path ends in applyVipSelfTextColor. selectChapterCount
     * and selectHalfBuyOption call it before highlighting, which clears any earlier selection
     * paint.
     */
    @SuppressLint("PrivateResource")
    public final void applyTheme(boolean isNight, BuyMode mode) {
        View halfBuyCell;
        int cellBackground;
        if (!isNight) {
            // The line loop below assumes all four description and amount views were bound, which
            // bindDiscountPanel does.
            if (this.discountInfoView != null && mode == BuyMode.DISCOUNT) {
                this.discountInfoView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                this.discountTitle.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
                this.discountDetailIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_discount_detail_new_day));
                this.discountCloseIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                this.discountBackIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow));
                for (int i = 0; i < this.discountLineDescs.length; ++i) {
                    this.discountLineDescs[i].setTextColor(CommonUtils.getColorByResId(R.color.novel_color_333333));
                    this.discountLineBeans[i].setTextColor(CommonUtils.getColorByResId(R.color.novel_color_333333));
                }
                this.discountDivider.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_e6e6e6));
                this.discountSumDesc.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_333333_title));
                this.discountSumBean.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_333333));
                this.discountSaveAll.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_ff824a));
            }

            // Day multi-buy page: every row gets the plain item background and GC1 text, the VIP
            // lines GC3, and the input labels and inputs GC1; the submit button gets white text on
            // the day selector.
            if (this.mutiBuyView != null && mode == BuyMode.MUTIBUY) {
                this.mutiBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                this.mutiBuyCloseIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                int textColor = R.color.GC1;
                this.mutiBuyTitle.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiBuyTotalPrice.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiBuyCouponTip.setTextColor(Color.parseColor("#66000000"));
                this.mutiBuyCouponArrow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                this.mutiBuySelfTotal.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiBuySelfCharge.setTextColor(Color.parseColor("#ff824a"));
                // One plain item background goes to all five rows, including rows that
                // bindChapterBatchInfo made INVISIBLE.
                int itemBackground = R.drawable.novel_pay_preview_buy_muti_chapters_itembg;
                this.mutiCell0.setBackgroundResource(itemBackground);
                this.mutiCell1.setBackgroundResource(itemBackground);
                this.mutiCell2.setBackgroundResource(itemBackground);
                this.mutiCell3.setBackgroundResource(itemBackground);
                this.mutiCell4.setBackgroundResource(itemBackground);
                this.mutiPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                this.mutiCell0Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell0VipText != null) {
                    this.mutiCell0VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell1Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell1VipText != null) {
                    this.mutiCell1VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell2Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell2VipText != null) {
                    this.mutiCell2VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell3Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell3VipText != null) {
                    this.mutiCell3VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell4Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell4VipText != null) {
                    this.mutiCell4VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell0SelfLeft.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell0SelfRight.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell0SelfInput.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell1SelfLeft.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell1SelfRight.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell1SelfInput.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell2SelfLeft.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell2SelfRight.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell2SelfInput.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell3SelfLeft.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell3SelfRight.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell3SelfInput.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell4SelfLeft.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell4SelfRight.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiCell4SelfInput.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiSubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.mutiSubmitButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            }

            // For any mode but HALFBUY, or before the recharge page exists, the method stops here
            // after the VIP self-text color and skips the shared cell reset at the end.
            if (this.halfBuyView == null || mode != BuyMode.HALFBUY) {
                applyVipSelfTextColor();
                return;
            }
            this.halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
            this.halfBuyGoBackIcon.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow);
            this.halfBuyCloseIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
            this.halfBuyBottomIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
            int titleColor = R.color.GC1;
            this.halfBuyTitle.setTextColor(CommonUtils.getColorByResId(titleColor));
            this.halfBuyTopOperation.setTextColor(CommonUtils.getColorByResId(titleColor));
            this.halfBuyAccountPay.setTextColor(CommonUtils.getColorByResId(titleColor));
            this.halfBuyAccountBalance.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
            this.halfBuyBottomText.setTextColor(CommonUtils.getColorByResId(R.color.NC69));
            this.halfBuySubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.halfBuySubmitButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            // Both branches store the first cell and the item background in locals, and the shared
            // tail below applies that background to all six cells.
            halfBuyCell = this.halfBuyCell0;
            cellBackground = R.drawable.novel_pay_preview_buy_muti_chapters_itembg;
        } else {
            // Night discount page: #666666 for the lines and sums, with the night close and back
            // drawables.
            if (this.discountInfoView != null && mode == BuyMode.DISCOUNT) {
                this.discountInfoView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
                this.discountTitle.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
                this.discountDetailIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_discount_detail_new_night));
                this.discountCloseIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
                this.discountBackIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow_night));
                for (int i = 0; i < this.discountLineDescs.length; ++i) {
                    this.discountLineDescs[i].setTextColor(Color.parseColor("#666666"));
                    this.discountLineBeans[i].setTextColor(Color.parseColor("#666666"));
                }
                this.discountDivider.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_303030));
                this.discountSumDesc.setTextColor(Color.parseColor("#666666"));
                this.discountSumBean.setTextColor(Color.parseColor("#666666"));
                this.discountSaveAll.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_773214));
            }

            // Night multi-buy page mirrors the day block with night drawables, #ccffffff for the
            // input labels and inputs, and #80ffffff submit text.
            if (this.mutiBuyView != null && mode == BuyMode.MUTIBUY) {
                this.mutiBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
                this.mutiBuyCloseIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
                int textColor = R.color.GC1;
                this.mutiBuyTotalPrice.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiBuyTitle.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiBuyCouponTip.setTextColor(Color.parseColor("#555555"));
                this.mutiBuyCouponArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
                this.mutiBuySelfTotal.setTextColor(CommonUtils.getColorByResId(textColor));
                this.mutiBuySelfCharge.setTextColor(Color.parseColor("#773214"));
                this.mutiPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                int itemBackground = R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night;
                this.mutiCell0.setBackgroundResource(itemBackground);
                this.mutiCell1.setBackgroundResource(itemBackground);
                this.mutiCell2.setBackgroundResource(itemBackground);
                this.mutiCell3.setBackgroundResource(itemBackground);
                this.mutiCell4.setBackgroundResource(itemBackground);
                this.mutiCell0Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell0VipText != null) {
                    this.mutiCell0VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell1Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell1VipText != null) {
                    this.mutiCell1VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell2Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell2VipText != null) {
                    this.mutiCell2VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell3Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell3VipText != null) {
                    this.mutiCell3VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell4Text.setTextColor(CommonUtils.getColorByResId(textColor));
                if (this.mutiCell4VipText != null) {
                    this.mutiCell4VipText.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
                }
                this.mutiCell0SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell0SelfRight.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell0SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell1SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell1SelfRight.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell1SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell2SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell2SelfRight.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell2SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell3SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell3SelfRight.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell3SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell4SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell4SelfRight.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiCell4SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                this.mutiSubmitButton.setTextColor(Color.parseColor("#80ffffff"));
                this.mutiSubmitButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            }

            // Same early return as in the day branch.
            if (this.halfBuyView == null || mode != BuyMode.HALFBUY) {
                applyVipSelfTextColor();
                return;
            }
            this.halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            this.halfBuyGoBackIcon.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow_night);
            this.halfBuyCloseIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            int titleColor = R.color.GC1;
            this.halfBuyTitle.setTextColor(CommonUtils.getColorByResId(titleColor));
            this.halfBuyTopOperation.setTextColor(CommonUtils.getColorByResId(titleColor));
            this.halfBuyAccountPay.setTextColor(CommonUtils.getColorByResId(titleColor));
            this.halfBuyAccountBalance.setTextColor(CommonUtils.getColorByResId(R.color.GC3));
            this.halfBuyBottomText.setTextColor(Color.parseColor("#ff555555"));
            this.halfBuySubmitButton.setTextColor(Color.parseColor("#80ffffff"));
            this.halfBuySubmitButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            this.halfBuyBottomIcon.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
            halfBuyCell = this.halfBuyCell0;
            cellBackground = R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night;
        }
        // Shared tail for the recharge page: all six cells get the plain background, GC1 text and
        // GC3 price, whatever the theme.
        halfBuyCell.setBackgroundResource(cellBackground);
        this.halfBuyCell1.setBackgroundResource(cellBackground);
        this.halfBuyCell2.setBackgroundResource(cellBackground);
        this.halfBuyCell3.setBackgroundResource(cellBackground);
        this.halfBuyCell4.setBackgroundResource(cellBackground);
        this.halfBuyCell5.setBackgroundResource(cellBackground);
        int textColor = R.color.GC1;
        int priceColor = R.color.GC3;
        this.halfBuyCell0Text.setTextColor(CommonUtils.getColorByResId(textColor));
        this.halfBuyCell0Price.setTextColor(CommonUtils.getColorByResId(priceColor));
        this.halfBuyCell1Text.setTextColor(CommonUtils.getColorByResId(textColor));
        this.halfBuyCell1Price.setTextColor(CommonUtils.getColorByResId(priceColor));
        this.halfBuyCell2Text.setTextColor(CommonUtils.getColorByResId(textColor));
        this.halfBuyCell2Price.setTextColor(CommonUtils.getColorByResId(priceColor));
        this.halfBuyCell3Text.setTextColor(CommonUtils.getColorByResId(textColor));
        this.halfBuyCell3Price.setTextColor(CommonUtils.getColorByResId(priceColor));
        this.halfBuyCell4Text.setTextColor(CommonUtils.getColorByResId(textColor));
        this.halfBuyCell4Price.setTextColor(CommonUtils.getColorByResId(priceColor));
        this.halfBuyCell5Text.setTextColor(CommonUtils.getColorByResId(textColor));
        this.halfBuyCell5Price.setTextColor(CommonUtils.getColorByResId(priceColor));
        // Reached only on the HALFBUY path; the other paths called it before returning.
        applyVipSelfTextColor();
    }

    /**
     * True only for a non-null product whose five tag fields (day and night color, day and night
     * image, text) are all non-empty. bindBeanPriceInfo shows a cell's tag only then.
     */
    public final boolean isTagVisible(Product chapterOption) {
        if (chapterOption == null) {
            return false;
        }
        return !TextUtils.isEmpty(chapterOption.tagFontColor) && !TextUtils.isEmpty(chapterOption.tagImage) && !TextUtils.isEmpty(chapterOption.tagImageNight)
                && !TextUtils.isEmpty(chapterOption.tagFontColorNight) && !TextUtils.isEmpty(chapterOption.tagText);
    }

    /**
     * Finds the multi-buy page, moves it into popupRoot and binds the header, total line, coupon
     * tip and arrow, bean summary, five rows and submit button. The rows and the submit button go
     * to mutiCellClickListener. The close icon, coupon tip and arrow and the page root go to
     * onClick. A page show event is reported at the end.
     */
    public final void bindMutiBuyPanel() {
        (this.mutiBuyView = this.sectionView.findViewById(R.id.buy_muti_chapters_view)).setOnClickListener(this);
        // Same detach-then-add step as the other bind methods.
        if (this.mutiBuyView.getParent() != null) {
            ((ViewGroup) this.mutiBuyView.getParent()).removeView(this.mutiBuyView);
        }
        this.popupRoot.addView(this.mutiBuyView);
        this.mutiBuyCloseIcon = (ImageView) this.mutiBuyView.findViewById(R.id.image_buy_muti_close_icon);
        this.mutiBuyTitle = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_title);
        this.mutiBuyCloseIcon.setOnClickListener(this);
        this.mutiBuyTotalPrice = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_mutichapters_total_price);
        (this.mutiBuyCouponTip = (TextView) this.mutiBuyView.findViewById(R.id.tv_pay_preview_coupon_detail_tip)).setOnClickListener(this);
        (this.mutiBuyCouponArrow = (ImageView) this.mutiBuyView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow)).setOnClickListener(this);
        this.mutiBuySelfBeanArea = this.mutiBuyView.findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        this.mutiBuySelfTotal = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_mutichapters_self_total);
        this.mutiBuySelfCharge = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_mutichapters_self_charge);
        (this.mutiCell0 = this.mutiBuyView.findViewById(R.id.rl_buy_muti_chapter_cell_0)).setOnClickListener(this.mutiCellClickListener);
        // Each row binds the same eleven views besides the row itself: text container, label, VIP
        // line, input container, left and right labels, VIP self text, input, and tag text, icon
        // and container.
        this.mutiCell0TextContainer = this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        this.mutiCell0Text = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        this.mutiCell0VipText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        this.mutiCell0Container = this.mutiBuyView.findViewById(R.id.ll_buy_muti_chapters_cell_0);
        this.mutiCell0SelfLeft = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        this.mutiCell0SelfRight = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        this.mutiCell0VipSelfText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        this.mutiCell0SelfInput = (EditText) this.mutiBuyView.findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        this.mutiCell0TagText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        this.mutiCell0TagIcon = (NovelContainerImageView) this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        this.mutiCell0TagContainer = this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        (this.mutiCell1 = this.mutiBuyView.findViewById(R.id.rl_buy_muti_chapter_cell_1)).setOnClickListener(this.mutiCellClickListener);
        this.mutiCell1TextContainer = this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        this.mutiCell1Text = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        this.mutiCell1VipText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        this.mutiCell1Container = this.mutiBuyView.findViewById(R.id.ll_buy_muti_chapters_cell_1);
        this.mutiCell1SelfLeft = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        this.mutiCell1SelfRight = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        this.mutiCell1VipSelfText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        this.mutiCell1SelfInput = (EditText) this.mutiBuyView.findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        this.mutiCell1TagText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        this.mutiCell1TagIcon = (NovelContainerImageView) this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        this.mutiCell1TagContainer = this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        (this.mutiCell2 = this.mutiBuyView.findViewById(R.id.rl_buy_muti_chapter_cell_2)).setOnClickListener(this.mutiCellClickListener);
        this.mutiCell2TextContainer = this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        this.mutiCell2Text = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        this.mutiCell2VipText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        this.mutiCell2Container = this.mutiBuyView.findViewById(R.id.ll_buy_muti_chapters_cell_2);
        this.mutiCell2SelfLeft = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        this.mutiCell2SelfRight = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        this.mutiCell2VipSelfText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        this.mutiCell2SelfInput = (EditText) this.mutiBuyView.findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        this.mutiCell2TagText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        this.mutiCell2TagIcon = (NovelContainerImageView) this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        this.mutiCell2TagContainer = this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        (this.mutiCell3 = this.mutiBuyView.findViewById(R.id.rl_buy_muti_chapter_cell_3)).setOnClickListener(this.mutiCellClickListener);
        this.mutiCell3TextContainer = this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        this.mutiCell3Text = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        this.mutiCell3VipText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        this.mutiCell3Container = this.mutiBuyView.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        this.mutiCell3SelfLeft = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        this.mutiCell3SelfRight = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        this.mutiCell3VipSelfText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        this.mutiCell3SelfInput = (EditText) this.mutiBuyView.findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        this.mutiCell3TagText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        this.mutiCell3TagIcon = (NovelContainerImageView) this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        this.mutiCell3TagContainer = this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        (this.mutiCell4 = this.mutiBuyView.findViewById(R.id.rl_buy_muti_chapter_cell_4)).setOnClickListener(this.mutiCellClickListener);
        this.mutiCell4TextContainer = this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        this.mutiCell4Text = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        this.mutiCell4VipText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        this.mutiCell4Container = this.mutiBuyView.findViewById(R.id.ll_buy_muti_chapters_cell_4);
        this.mutiCell4SelfLeft = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        this.mutiCell4SelfRight = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        this.mutiCell4VipSelfText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        this.mutiCell4SelfInput = (EditText) this.mutiBuyView.findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        this.mutiCell4TagText = (TextView) this.mutiBuyView.findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        this.mutiCell4TagIcon = (NovelContainerImageView) this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        this.mutiCell4TagContainer = this.mutiBuyView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        (this.mutiSubmitButton = (Button) this.mutiBuyView.findViewById(R.id.bt_pay_submit)).setOnClickListener(this.mutiCellClickListener);
        this.mutiPayButtonCoupon = (TextView) this.mutiBuyView.findViewById(R.id.tv_pay_preview_pay_button_coupon);
        // Reported each time the page is bound, next to the show event that showSection sends.
        PayStatistics.reportMultiPurchase("show", "page");
    }

    /**
     * Makes the coupon tip and arrow INVISIBLE, so they keep their layout space.
     */
    public final void hideCouponButton() {
        if (this.mutiBuyCouponTip != null) {
            this.mutiBuyCouponTip.setVisibility(View.INVISIBLE);
        }
        if (this.mutiBuyCouponArrow != null) {
            this.mutiBuyCouponArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes inputCount into every custom input whose own visibility is VISIBLE and puts the
     * cursor after the last digit. View.getVisibility reports only the input's own flag, so an
     * input inside a GONE container still counts. Nothing is written when StringUtils.concatInt
     * returns an empty string.
     */
    public final void setInputValue(int inputCount) {
        // Example: 120 gives the text 120 and a cursor at position 3, the length of inputStr.
        String inputStr = StringUtils.concatInt(inputCount, "");
        if (!TextUtils.isEmpty(inputStr)) {
            if (this.mutiCell0SelfInput != null && this.mutiCell0SelfInput.getVisibility() == View.VISIBLE) {
                this.mutiCell0SelfInput.setText(String.valueOf(inputCount));
                this.mutiCell0SelfInput.setSelection(inputStr.length());
            }
            if (this.mutiCell1SelfInput != null && this.mutiCell1SelfInput.getVisibility() == View.VISIBLE) {
                this.mutiCell1SelfInput.setText(String.valueOf(inputCount));
                this.mutiCell1SelfInput.setSelection(inputStr.length());
            }
            if (this.mutiCell2SelfInput != null && this.mutiCell2SelfInput.getVisibility() == View.VISIBLE) {
                this.mutiCell2SelfInput.setText(String.valueOf(inputCount));
                this.mutiCell2SelfInput.setSelection(inputStr.length());
            }
            if (this.mutiCell3SelfInput != null && this.mutiCell3SelfInput.getVisibility() == View.VISIBLE) {
                this.mutiCell3SelfInput.setText(String.valueOf(inputCount));
                this.mutiCell3SelfInput.setSelection(inputStr.length());
            }
            if (this.mutiCell4SelfInput != null && this.mutiCell4SelfInput.getVisibility() == View.VISIBLE) {
                this.mutiCell4SelfInput.setText(String.valueOf(inputCount));
                this.mutiCell4SelfInput.setSelection(inputStr.length());
            }
        }
    }

    /**
     * Hook run from showSection through the popup's dismissListener when a first-level page opens;
     * it does nothing here.
     */
    public void onPanelShown() {
    }

    /**
     * Shows value on the cash-back badge, or hides the badge for a null or empty value.
     */
    public final void setCouponText(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (this.mutiPayButtonCoupon != null) {
                this.mutiPayButtonCoupon.setVisibility(View.VISIBLE);
                this.mutiPayButtonCoupon.setText(value);
            }
        } else {
            this.hideCouponButtonView();
        }
    }

    /**
     * Colors the VIP self text of all five rows GC4 in both themes. applyTheme ends with it on
     * every path.
     */
    public final void applyVipSelfTextColor() {
        if (this.mutiCell0VipSelfText != null) {
            this.mutiCell0VipSelfText.setTextColor(CommonUtils.getColorByResId(R.color.GC4));
        }
        if (this.mutiCell1VipSelfText != null) {
            this.mutiCell1VipSelfText.setTextColor(CommonUtils.getColorByResId(R.color.GC4));
        }
        if (this.mutiCell2VipSelfText != null) {
            this.mutiCell2VipSelfText.setTextColor(CommonUtils.getColorByResId(R.color.GC4));
        }
        if (this.mutiCell3VipSelfText != null) {
            this.mutiCell3VipSelfText.setTextColor(CommonUtils.getColorByResId(R.color.GC4));
        }
        if (this.mutiCell4VipSelfText != null) {
            this.mutiCell4VipSelfText.setTextColor(CommonUtils.getColorByResId(R.color.GC4));
        }
    }

    /**
     * Opens a fixed scheme string through CommonUtils.openScheme; it reads no panel state.
     */
    public final void openRechargePage() {
        CommonUtils.openScheme("baiduboxapp://easybrowse/open?url=https%3A%2F%2Freader.example%2Fboxnovel%2Frechargeinfo&newbrowser=1&append=1&toolbaricons=%7B%7D&bartype=");
    }

    /**
     * Hides the cash-back badge and keeps its layout space.
     */
    public final void hideCouponButtonView() {
        if (this.mutiPayButtonCoupon != null) {
            this.mutiPayButtonCoupon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Total line with a typed count: needPayText followed by the total-pay format filled with
     * orderCount as a string, for example 15. chapterPayInfo must be set.
     */
    public final void setCountText(int orderCount) {
        String chapterStr = this.chapterPayInfo.needPayText + String.format(this.context.getString(R.string.novel_pay_preview_total_pay_count), StringUtils.concatInt(orderCount, ""));
        if (this.mutiBuyTotalPrice != null) {
            this.mutiBuyTotalPrice.setText(chapterStr);
        }
    }

    /**
     * Reports a change of the submit label. Nothing is sent when text equals the current label,
     * and only the two literal labels map to an event, buy_chapters and charge_buy; any other
     * label is ignored. Callers run it just before setting the new label. mutiSubmitButton is read
     * without a check, so it must exist.
     */
    public final void reportButtonText(String text) {
        if (TextUtils.equals(text, this.mutiSubmitButton.getText())) {
            return;
        }
        String chargeEvent;
        if (TextUtils.equals(text, "购买所选章节")) {
            chargeEvent = "buy_chapters";
        } else if (TextUtils.equals(text, "充值并购买")) {
            chargeEvent = "charge_buy";
        } else {
            chargeEvent = "";
        }
        if (TextUtils.isEmpty(chargeEvent)) {
            return;
        }
        PayStatistics.reportMultiPurchaseResult("show", chargeEvent);
    }

    /**
     * Hides the recharge page and detaches it from popupRoot, so the next bindHalfBuyPanel adds a
     * fresh copy. halfBuyView still refers to the detached view.
     */
    public void hideHalfBuyPanel() {
        if (this.halfBuyView != null) {
            this.halfBuyView.setVisibility(View.GONE);
            if (this.halfBuyView.getParent() != null) {
                ((ViewGroup) this.halfBuyView.getParent()).removeView(this.halfBuyView);
            }
        }
    }

    /**
     * Writes value into the VIP self text of each row whose own visibility is VISIBLE. A null or
     * empty value becomes an empty string, which clears them.
     */
    public final void setVipInputText(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (this.mutiCell0VipSelfText != null && this.mutiCell0VipSelfText.getVisibility() == View.VISIBLE) {
            this.mutiCell0VipSelfText.setText(value);
        }
        if (this.mutiCell1VipSelfText != null && this.mutiCell1VipSelfText.getVisibility() == View.VISIBLE) {
            this.mutiCell1VipSelfText.setText(value);
        }
        if (this.mutiCell2VipSelfText != null && this.mutiCell2VipSelfText.getVisibility() == View.VISIBLE) {
            this.mutiCell2VipSelfText.setText(value);
        }
        if (this.mutiCell3VipSelfText != null && this.mutiCell3VipSelfText.getVisibility() == View.VISIBLE) {
            this.mutiCell3VipSelfText.setText(value);
        }
        if (this.mutiCell4VipSelfText != null && this.mutiCell4VipSelfText.getVisibility() == View.VISIBLE) {
            this.mutiCell4VipSelfText.setText(value);
        }
    }

    /**
     * Hides and detaches the multi-buy page and forgets the chosen row and the remembered count,
     * so the next bindChapterBatchInfo starts at row 0. Nothing is reset when the page was never
     * bound.
     */
    public void hidePanelAndReset() {
        if (this.mutiBuyView != null) {
            this.mutiBuyView.setVisibility(View.GONE);
            this.pendingInputValue = -1;
            this.selectedCellIndex = -1;
            if (this.mutiBuyView.getParent() != null) {
                ((ViewGroup) this.mutiBuyView.getParent()).removeView(this.mutiBuyView);
            }
        }
    }

    /**
     * Refills the half-buy list for the beans a fetched quote still has to charge.
     */
    public void updatePayInfo(BuyDetail info) {
        // chargeCount becomes needBeans, so the product picked is the first one covering
        // chargeCount minus the recharge balance.
        if (info != null) {
            bindBeanPriceInfo(info.chargeCount);
        }
    }

    /**
     * Bean count of the current multi-buy choice. It is 0 without a batch; otherwise the preset
     * row's needPayChargeBeans, then the typed-count quote's chargeCount, then 0.
     */
    public int currentBeanCount() {
        if (this.chapterPayInfo == null) {
            return 0;
        }
        if (this.selectedChapter != null) {
            return this.selectedChapter.needPayChargeBeans;
        }
        if (this.accountInfo != null) {
            return this.accountInfo.chargeCount;
        }
        return 0;
    }

    // Accessors for the count watcher and the two click listeners.
    public static void setTotalPayText(PayPreviewPanel panel, String text) {
        // Forwards to appendCountText, which puts raw text in place of the number in the total
        // line.
        panel.appendCountText(text);
    }

    public static int setSelectedCount(PayPreviewPanel panel, int count) {
        // Writes the same field as setAccountBeanCount.
        panel.accountBeanCount = count;
        return count;
    }

    public static int getSelectedCount(PayPreviewPanel panel) {
        return panel.accountBeanCount;
    }

    public static void setBuyCountText(PayPreviewPanel panel, int count) {
        // Forwards to setCountText.
        panel.setCountText(count);
    }

    public static void setBuyCountInput(PayPreviewPanel panel, String value) {
        // Forwards to setVipInputText.
        panel.setVipInputText(value);
    }

    public static void hideCouponTip(PayPreviewPanel panel) {
        // Forwards to hideCouponButton, which hides the tip and arrow but not the badge.
        panel.hideCouponButton();
    }

    public static Button getConfirmButton(PayPreviewPanel panel) {
        return panel.mutiSubmitButton;
    }

    public static void updateSubmitState(PayPreviewPanel panel) {
        // Forwards to hideCouponButtonView, which hides only the cash-back badge.
        panel.hideCouponButtonView();
    }

    public static PayPanelListener getPayPanelListener(PayPreviewPanel panel) {
        return panel.callback;
    }

    /**
     * Remembers a valid custom count, so bindChapterBatchInfo can restore it.
     */
    public static int setTotalCount(PayPreviewPanel panel, int count) {
        // Writes the same field as setPendingInputValue.
        panel.pendingInputValue = count;
        return count;
    }

    public static void clampInput(PayPreviewPanel panel, int count) {
        // Only forwards to setInputValue.
        panel.setInputValue(count);
    }

    public static TextView getCouponDetailTip(PayPreviewPanel panel) {
        return panel.mutiBuyCouponTip;
    }

    public static View getMutiCell0View(PayPreviewPanel panel) {
        // getMutiCell0View to getMutiCell4View return the same rows as getMutiCell0 to
        // getMutiCell4.
        return panel.mutiCell0;
    }

    public static View getMutiCell1View(PayPreviewPanel panel) {
        return panel.mutiCell1;
    }

    public static View getMutiCell2View(PayPreviewPanel panel) {
        return panel.mutiCell2;
    }

    public static View getMutiCell3View(PayPreviewPanel panel) {
        return panel.mutiCell3;
    }

    public static View getMutiCell4View(PayPreviewPanel panel) {
        return panel.mutiCell4;
    }

    public static void setChapterSelection(PayPreviewPanel panel, int index) {
        // Same as callSelectChapterCount.
        panel.selectChapterCount(index);
    }

    /**
     * Reports the clicked row for the statistics once the submit click has been handled.
     */
    public static void clearSelection(PayPreviewPanel panel) {
        reportChapterClick(panel);
    }

    // The six half-buy cells act as the tabs of PayButtonClickListener, indexes 0 to 5.
    public static View getDiscountTab(PayPreviewPanel panel) {
        // Cell 0 of the recharge list, whatever the accessor's name.
        return panel.halfBuyCell0;
    }

    public static View getAccountTab(PayPreviewPanel panel) {
        return panel.halfBuyCell1;
    }

    public static View getMutiBuyTab(PayPreviewPanel panel) {
        return panel.halfBuyCell2;
    }

    public static View getHalfBuyTab(PayPreviewPanel panel) {
        return panel.halfBuyCell3;
    }

    public static View getTab4(PayPreviewPanel panel) {
        return panel.halfBuyCell4;
    }

    public static View getTab5(PayPreviewPanel panel) {
        return panel.halfBuyCell5;
    }

    public static void selectTab(PayPreviewPanel panel, int index) {
        // Same as callSelectHalfBuyOption.
        panel.selectHalfBuyOption(index);
    }

    public static View getChargeAttentionView(PayPreviewPanel panel) {
        // The bottom operation area of the recharge page, the same view as
        // getHalfBuyBottomOperation.
        return panel.halfBuyBottomOperation;
    }

    public static void handleChargeAttention(PayPreviewPanel panel) {
        // Same as callOpenRechargePage.
        panel.openRechargePage();
    }

    public static String getPageName(PayPreviewPanel panel) {
        // Returns purchaseSource, the same value as getPurchaseSource.
        return panel.purchaseSource;
    }

    public static Button getPurchaseButton(PayPreviewPanel panel) {
        // The recharge page's submit button, the same view as getHalfBuySubmitButton.
        return panel.halfBuySubmitButton;
    }

    public static Product getSelectedProduct(PayPreviewPanel panel) {
        // Same value as getSelectedOption, null when the last index was out of range.
        return panel.selectedOption;
    }

    public static View getBuyPanel(PayPreviewPanel panel) {
        return panel.halfBuyView;
    }

    public static boolean isBuyPanelShowing(PayPreviewPanel panel) {
        // Same flag as isHalfBuyShown.
        return panel.halfBuyShown;
    }

    public static int getCurrentBuyCount(PayPreviewPanel panel) {
        // Returns selectedIndex, the last recharge index passed to selectHalfBuyOption, which may
        // exceed the product count.
        return panel.selectedIndex;
    }

    public static int getMaxBuyCount(PayPreviewPanel panel) {
        // Returns halfBuyMaxIndex, which is Integer.MAX_VALUE when no product covers the
        // shortfall.
        return panel.halfBuyMaxIndex;
    }

    public static TextView[] getDiscountLineDescs(PayPreviewPanel panel) {
        // The four description views of the discount lines, indexed like discount.details.
        return panel.discountLineDescs;
    }

    public static TextView[] getDiscountLineBeans(PayPreviewPanel panel) {
        return panel.discountLineBeans;
    }

    public static TextView getDiscountSumDesc(PayPreviewPanel panel) {
        return panel.discountSumDesc;
    }

    public static TextView getDiscountSumBean(PayPreviewPanel panel) {
        // Bean amount of the discount total, filled from sumUp.val.
        return panel.discountSumBean;
    }

    public static TextView getAccountTitle(PayPreviewPanel panel) {
        // Title of the account page, filled from account.title.
        return panel.accountTitle;
    }
}
