/*
 * Full-screen, focusable popup that hosts the pay preview layout and replaces the stock dismiss
 * with an animated close. A tap on the top area, or a back or menu key release, leads to dismiss.
 * dismiss plays slide and fade animations on the parts of the PayPreviewPanel stored in
 * dismissListener, then calls the panel's scheduleHide. The window itself is removed through
 * dismissSuper. Until a PayPreviewPanel is set as dismissListener, dismiss does nothing beyond
 * hiding the keyboard.
 */
package app.novel.pay2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.novel.reader.NovelStorage;
import app.ui.util.CommonUtils;

import com.example.novelaarmerge.R;

public class PayPopupWindow extends PopupWindow implements
        View.OnClickListener {

    public Context context;
    public PopupDismissCallback dismissListener;

    public View anchorView;
    public final ViewGroup popupContainer;
    public ViewGroup containerView;

    @SuppressLint("PrivateResource")
    public PayPopupWindow(View contentView) {
        // MATCH_PARENT in both directions makes the window cover the whole screen. The transparent
        // background set below keeps the area behind it visible.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        context = contentView.getContext();
        anchorView = contentView;
        context.getResources();

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_pay_popup, containerView, false);
        // The top_view area acts as a tap-outside region that starts the animated dismiss.
        rootView.findViewById(R.id.top_view).setOnClickListener(this);
        containerView = (ViewGroup) rootView.findViewById(R.id.container_root);
        popupContainer = (ViewGroup) rootView.findViewById(R.id.pay_popup_activity_container);
        setContentView(rootView);
        setTouchable(true);
        // Focusable together with INPUT_METHOD_NEEDED lets edit fields inside the popup raise the
        // soft keyboard. ADJUST_RESIZE shrinks the window so its content stays above the keyboard.
        setFocusable(true);
        // The root must be focusable in touch mode to receive the key events that
        // PopupBackKeyListener handles.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // A background drawable is set so the window can react to outside touches. Because it is
        // transparent, it draws no visible backdrop.
        ColorDrawable background = new ColorDrawable(CommonUtils.getColorByResId(R.color.novel_transparent));
        setBackgroundDrawable(background);
        setOutsideTouchable(true);
        rootView.setOnKeyListener(new PopupBackKeyListener(this));
    }

    /**
     * Does not call super.dismiss. It hides the keyboard for the anchor and, when a panel is
     * registered, animates the panel's parts away in a fixed order.
     */
    @Override
    public void dismiss() {
        NovelStorage.hideSoftInput(anchorView);
        if (dismissListener != null) {
            PayPreviewPanel panel = (PayPreviewPanel) dismissListener;
            NovelStorage.hideSoftInput(panel.mutiBuyView);
            View multiBuyView = panel.halfBuyView;
            // The half-buy view animates only when it is visible. It slides out to the right when
            // halfBuyShown is set, and slides down otherwise.
            if (multiBuyView != null && multiBuyView.getVisibility() == View.VISIBLE) {
                panel.halfBuyView.startAnimation(panel.halfBuyShown ? panel.slideOutToRightAnimation : panel.slideDownAnimation);
                // When halfBuyShown is set and mutiBuyView exists, dismiss ends here. Only that
                // view animates away and the rest of the popup stays open.
                if (panel.mutiBuyView != null && panel.halfBuyShown) {
                    return;
                }
            }
            View singleBuyView = panel.discountInfoView;
            if (singleBuyView != null) {
                singleBuyView.startAnimation(panel.discountShown ? panel.slideOutToRightAnimation : panel.slideDownAnimation);
                // Same early stop as above, this time for discountShown: only the discount view
                // animates away.
                if (panel.mutiBuyView != null && panel.discountShown) {
                    return;
                }
            }
            View headerView = panel.accountInfoView;
            if (headerView != null) {
                headerView.startAnimation(panel.slideDownAnimation);
            }
            View activityView = panel.mutiBuyView;
            if (activityView != null) {
                activityView.startAnimation(panel.slideDownAnimation);
                // The banner row is removed from its parent while the multi-buy view slides away.
                VipBannerHolder vipBannerHolder = panel.chapterNoticePopup;
                if (vipBannerHolder != null) {
                    vipBannerHolder.detachViews();
                }
            }
            View maskView = panel.popupRoot;
            if (maskView != null) {
                maskView.startAnimation(panel.fadeOutAnimation);
            }
            // Hiding is left to the panel's scheduleHide, which runs after all the animations have
            // been started.
            panel.scheduleHide();
        }
    }

    public ViewGroup getContainer() {
        return containerView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Removes the window at once through PopupWindow.dismiss. This skips both the animations and
     * the keyboard handling of the overridden dismiss.
     */
    public void dismissSuper() {
        super.dismiss();
    }
}
