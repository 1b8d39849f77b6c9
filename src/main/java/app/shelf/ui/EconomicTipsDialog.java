/*
 * Shows a dialog promoting a VIP discount for shelf books, filled from a ShelfPayInfo passed in
 * the arguments under bookshelfEconomicData. onCreateView inflates the layout, binds and themes
 * the views, then fills in the texts and up to three cover images. A fourth placeholder is shown
 * when count exceeds 3. Back presses cannot cancel the dialog, so only the close and action
 * buttons dismiss it, and the action button also reports a VIP discount click.
 */
package app.shelf.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.model.ShelfPayInfo;
import app.novel.pay2.PayStatistics;
import app.ui.util.CommonUtils;
import novel.ui.NovelLogger;
import shelfdialog.ViewBoundCallback;
import platform.core.tips.ui.AdFreeTipUi;

public class EconomicTipsDialog extends DialogFragment implements View.OnClickListener {

    public RelativeCardView rootLayout;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public ImageView closeView;
    public ImageView tipIconView;
    public NovelContainerImageView bookCover1;
    public NovelContainerImageView bookCover2;
    public NovelContainerImageView bookCover3;
    public NovelContainerImageView bookCover4;
    /**
     * Notified through onViewsBound at the end of bindViews, not on dismiss; it must be set before
     * onCreateView runs to receive the call.
     */
    public ViewBoundCallback dismissListener;
    /**
     * Set in onCreateView from the arguments and read again when the action button is clicked.
     */
    public ShelfPayInfo economicData;

    @Override
    public void onClick(View v) {
        // The view is compared by identity with the stored views; clicks from any other view do
        // nothing.
        if (v == closeView) {
            dismiss();
        } else if (v == buttonView) {
            dismiss();
            // The VIP discount click is reported even when vipCmd is empty.
            if (!TextUtils.isEmpty(economicData.vipCmd)) {
                try {
                    if (AdFreeTipUi.getInstance() != null) {
                        AdFreeTipUi.getInstance();
                    }
                } catch (Exception e7) {
                    NovelLogger.error(e7.toString());
                }
            }
            PayStatistics.reportVipDiscount("click", "open_vip");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not applied here.
        View view = inflater.inflate(R.layout.novel_book_shelf_economic_tips_dialog, null);
        // Must run before the arguments are read, because it assigns the view fields that the
        // following steps fill.
        bindViews(view);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments or no entry, the texts and covers keep their layout defaults.
            economicData = (ShelfPayInfo) args.get("bookshelfEconomicData");
            if (economicData != null) {
                TextView localTitleView = titleView;
                if (localTitleView != null) {
                    localTitleView.setText(economicData.title);
                }
                TextView localDescView = descView;
                if (localDescView != null) {
                    localDescView.setText(economicData.content);
                }
                TextView localButtonView = buttonView;
                if (localButtonView != null) {
                    localButtonView.setText(economicData.btnText);
                }
                // The first cover is loaded without any visibility change. Covers two and three
                // are made visible only when their URL is non-empty.
                if (!TextUtils.isEmpty(economicData.cover1)) {
                    NovelContainerImageView localBookCover1 = bookCover1;
                    if (localBookCover1 != null) {
                        loadImage(localBookCover1, economicData.cover1);
                    }
                }
                if (!TextUtils.isEmpty(economicData.cover2)) {
                    ImageView localBookCover2 = bookCover2;
                    if (localBookCover2 != null) {
                        localBookCover2.setVisibility(View.VISIBLE);
                        loadImage(bookCover2, economicData.cover2);
                    }
                }
                if (!TextUtils.isEmpty(economicData.cover3)) {
                    ImageView localBookCover3 = bookCover3;
                    if (localBookCover3 != null) {
                        localBookCover3.setVisibility(View.VISIBLE);
                        loadImage(bookCover3, economicData.cover3);
                    }
                }
                // The fourth slot never loads an image; it only reveals its placeholder
                // background. For example, a count of 5 shows it and a count of 3 does not.
                if (economicData.count > 3) {
                    ImageView localBookCover4 = bookCover4;
                    if (localBookCover4 != null) {
                        localBookCover4.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The listeners are attached whether or not data was supplied; both views must exist in
        // the layout or these calls throw.
        buttonView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        setCancelable(false);
        return view;
    }

    /**
     * Ignores a null view or an empty URI. Any exception from setting the URI is logged with its
     * stack and message and is not rethrown.
     */
    public static void loadImage(NovelContainerImageView localBookCover1, String uri) {
        if (localBookCover1 == null || TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            localBookCover1.setImageURI(uri);
        } catch (Exception e) {
            NovelLogger.printException(e);
            NovelLogger.error(e.getMessage());
        }
    }

    /**
     * Applies the drawable resources to the close icon, button, fourth cover and tip icon,
     * skipping any view that was not found.
     */
    public final void applyTheme() {
        if (closeView != null) {
            closeView.setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_shelf_pop_close));
        }
        if (buttonView != null) {
            buttonView.setBackground(CommonUtils.getDrawableByResId(R.drawable.novel_book_shelf_economic_dialog_button_background));
        }
        if (bookCover4 != null) {
            bookCover4.setBackground(CommonUtils.getDrawableByResId(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud));
        }
        if (tipIconView != null) {
            tipIconView.setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_book_shelf_economic_tips_icon));
        }
    }

    /**
     * The root, title, description, button and fourth cover are used at once, so they must exist
     * in the layout or this throws. The tip icon, close icon and first three covers are only
     * null-checked later.
     */
    public final void bindViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        rootLayout.setCardBackgroundColor(CommonUtils.getColorByResId(R.color.GC10));

        titleView = view.findViewById(R.id.tv_title);
        titleView.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
        tipIconView = view.findViewById(R.id.iv_tip_top);

        descView = view.findViewById(R.id.tv_desc);
        descView.setTextColor(CommonUtils.getColorByResId(R.color.GC3));

        buttonView = view.findViewById(R.id.tv_btn);
        buttonView.setTextColor(CommonUtils.getColorByResId(R.color.NC176));

        bookCover1 = view.findViewById(R.id.iv_book1);
        bookCover2 = view.findViewById(R.id.iv_book2);
        bookCover3 = view.findViewById(R.id.iv_book3);
        bookCover4 = view.findViewById(R.id.iv_book4);
        bookCover4.setBackgroundResource(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud);

        closeView = view.findViewById(R.id.iv_close);
        applyTheme();

        if (dismissListener != null) {
            // Called last, after theming, so the listener sees fully bound and styled views.
            dismissListener.onViewsBound();
        }
    }

    /**
     * Removes the title bar here, before any content is set, and makes the window background
     * transparent so only the card layout shows.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }
}
