package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * The advertiser line of an in-reader ad: an icon and the advertiser's name, each clickable.
 */
public class NovelAdInnerSignView extends LinearLayout {

    public interface OnSignClickListener {
        void onSignTextClick();

        void onSignIconClick();
    }

    public final NovelContainerImageView iconView;
    public final TextView signTextView;
    public OnSignClickListener listener;

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        iconView = new NovelContainerImageView(context);
        addView(iconView, new LayoutParams(48, 48));
        signTextView = new TextView(context);
        addView(signTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignIconClick();
                }
            }
        });
        signTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignTextClick();
                }
            }
        });
    }

    public NovelAdInnerSignView setSign(String sign) {
        signTextView.setText(sign == null ? "" : sign);
        return this;
    }

    public NovelAdInnerSignView setSignText(String sign) {
        return setSign(sign);
    }

    public NovelAdInnerSignView setOnSignClickListener(OnSignClickListener listener) {
        this.listener = listener;
        return this;
    }
}
