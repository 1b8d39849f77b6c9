package com.baidu.searchbox.story.widget.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * A preference that opens a dialog when clicked. Subclasses show their dialog in onShowDialog and
 * keep it in mDialog; dismissDialog closes it.
 */
public class DialogPreference extends Preference {
    public Dialog mDialog;
    public CharSequence dialogTitle;

    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dialogTitle = getTitle();
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialogTitle = getTitle();
    }

    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    @Override
    protected void onClick() {
        onShowDialog(null);
    }

    public void onShowDialog(Bundle state) {
        View content = onCreateDialogView();
        if (content != null) {
            onBindDialogView(content);
        }
    }

    public View onCreateDialogView() {
        return null;
    }

    public void onBindDialogView(View view) {
    }

    public void onDialogClosed(boolean positiveResult) {
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
