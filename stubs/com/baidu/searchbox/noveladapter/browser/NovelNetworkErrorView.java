// Stand-in for the novel adapter's network error view (maker's browser UI, not served): a message with
// a retry button, in a day or night style.
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NovelNetworkErrorView extends LinearLayout {
    public TextView messageView;
    public Button retryButton;
    public int mode;

    public NovelNetworkErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setText("Network unavailable");
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
        retryButton = new Button(context);
        retryButton.setText("Retry");
        addView(retryButton);
        setMode(0);
    }

    /**
     * 0 is the day style, 2 the night style.
     */
    public void setMode(int mode) {
        this.mode = mode;
        boolean night = mode == 2;
        setBackgroundColor(night ? 0xFF191919 : Color.WHITE);
        messageView.setTextColor(night ? 0xFF999999 : 0xFF333333);
    }

    public void setTextButtonClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
