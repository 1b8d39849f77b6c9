/*
 * Builds the popup window that hosts the pay menu layout for a PayPopupController. It inflates the
 * layout with the anchor's context, makes the window focusable and touchable with a transparent
 * background, and hands clicks on the mask and key events on the content view to listeners that
 * hold both this window and the controller.
 */
package app.novel.pay;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.novelaarmerge.R;

import app.ui.util.CommonUtils;

public class PayMenuPopupWindow extends PopupWindow {
    public final PayPopupController controller;

    public PayMenuPopupWindow(PayPopupController controller, View anchor) {
        super(-1, -1);
        this.controller = controller;
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(anchor.getContext()).inflate(R.layout.novel_pay_menu_layout, null, false);
        setContentView(contentView);
        setTouchable(true);
        setFocusable(true);
        // The content view must be able to take focus in touch mode to receive the key events that
        // DialogKeyDismissListener handles.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(1);
        setSoftInputMode(20);
        setBackgroundDrawable(new ColorDrawable(CommonUtils.getColorByResId(R.color.novel_transparent)));
        setOutsideTouchable(true);
        contentView.findViewById(R.id.mask).setOnClickListener(new DialogCancelClickListener(this, controller));
        getContentView().setOnKeyListener(new DialogKeyDismissListener(this, controller));
    }
}
