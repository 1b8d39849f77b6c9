/*
 * Shows and hides a PayMenuPopupWindow over a view of the top activity's window, sliding its
 * PayContainerView in and out. show builds the window on first use and rebinds the container on
 * every call. When the window is not yet showing, show displays it and starts the show animation.
 * dismiss starts the hide animation, calls onHide and posts DialogDismissRunnable after 200 ms.
 */
package app.novel.pay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.example.novelaarmerge.R;

import popup.NetStatus;

import novel.shelf.NovelStatUtils;

public class PayPopupController implements NetStatus {
    public Animation hideAnimation;
    public View parentView;
    public PayMenuPopupWindow popupWindow;
    public PayContainerView rechargeDlgCv;
    public Animation showAnimation;

    public PayPopupController(Activity activity) {
        // The show animation runs 300 ms from a y value of 1.0 to 0.0 and the hide animation 200
        // ms from 0.0 to 1.0, so the container slides in one way and back out the other.
        this.showAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        this.showAnimation.setDuration(300L);
        this.hideAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        this.hideAnimation.setDuration(200L);
    }

    @Override // popup.NetStatus
    public boolean isShowing() {
        // Before the first show popupWindow is still null, so this reports false.
        if (this.popupWindow != null) {
            return this.popupWindow.isShowing();
        }
        return false;
    }

    @Override // popup.NetStatus
    public void show() {
        boolean z = false;
        // Exceptions, including one from a missing top activity in initPopupView, are printed and
        // swallowed rather than passed to the caller.
        try {
            initPopupView();
            if (this.popupWindow != null) {
                z = this.popupWindow.isShowing();
            }
            // A window that is already showing is neither shown again nor re-animated.
            if (!z) {
                if (this.popupWindow != null) {
                    this.popupWindow.showAtLocation(this.parentView, 80, 0, 0);
                }
                if (this.rechargeDlgCv != null) {
                    this.rechargeDlgCv.startAnimation(this.showAnimation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // popup.NetStatus
    public void dismiss() {
        if (this.rechargeDlgCv != null) {
            this.rechargeDlgCv.startAnimation(this.hideAnimation);
            this.rechargeDlgCv.onHide();
        }
        // The 200 ms delay equals the hide animation's duration, so the posted runnable runs once
        // the slide-out has had time to finish.
        NovelStatUtils.postOnUiThreadDelayed(new DialogDismissRunnable(this), 200L);
    }

    public void initPopupView() {
        // parentView is looked up again on every call, so the window anchors to whichever activity
        // is on top at that moment; a null top activity would throw here.
        this.parentView = NovelStatUtils.getTopActivity().getWindow().getDecorView().findViewById(16908290);
        // The window is created once and reused; later calls only rebind the container.
        if (this.popupWindow == null) {
            this.popupWindow = new PayMenuPopupWindow(this, this.parentView);
        }
        this.rechargeDlgCv = (PayContainerView) this.popupWindow.getContentView().findViewById(R.id.tts_pay_pcv_container);
        // Each call re-attaches the container to the current parent and replaces its click
        // listener.
        if (this.rechargeDlgCv != null) {
            this.rechargeDlgCv.attachParent(this.parentView);
            this.rechargeDlgCv.setOnClickListener(new DialogDismissClickListener(this));
        }
    }
}
