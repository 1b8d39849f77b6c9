// Stand-in for the host UI library's LoadingView: a spinner with a message line under it.
package com.baidu.searchbox.novel.common.ui.bdview.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {
    private TextView mMsgView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mMsgView = new TextView(context);
        mMsgView.setGravity(Gravity.CENTER);
        addView(mMsgView);
    }

    public void setMsg(int resId) {
        mMsgView.setText(resId);
    }

    public void setMsg(CharSequence msg) {
        mMsgView.setText(msg);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
