// Stand-in for the maker's UI library dialog (served only as an AAR): a titled dialog with a content view
// and a row of coloured buttons, shown over the top activity.
package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import platform.core.tips.ui.AdFreeTipUi;

public class BdDialog {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public static class ButtonItem {
        public CharSequence text;
        public int textColor;
        public OnItemClickListener listener;

        public ButtonItem(CharSequence text, int textColor, OnItemClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }
    }

    public static class Builder {
        public String title;
        public View contentView;
        public List<ButtonItem> buttons = new ArrayList<>();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addButton(ButtonItem item) {
            buttons.add(item);
            return this;
        }

        public AlertDialog show() {
            Context context = AdFreeTipUi.getTopActivity();
            if (context == null && contentView != null && contentView.getContext() instanceof Activity) {
                context = contentView.getContext();
            }
            if (context == null) {
                return null;
            }
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            if (contentView != null) {
                body.addView(contentView);
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            body.addView(row);
            final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(body).create();
            for (final ButtonItem item : buttons) {
                Button button = new Button(context);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (item.listener != null) {
                            item.listener.onItemClick(v);
                        }
                    }
                });
                row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            dialog.show();
            return dialog;
        }
    }
}
