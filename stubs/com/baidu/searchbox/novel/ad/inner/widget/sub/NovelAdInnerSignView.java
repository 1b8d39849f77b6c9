// Stand-in for the maker's inner-ad sign widget (reader ad UI library, served only as an AAR).
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The advertiser's name with an icon beside it; each can be clicked. */
public class NovelAdInnerSignView extends LinearLayout {
    public interface OnSignClickListener {
        void onSignTextClick();

        void onSignIconClick();
    }

    /** The same two clicks under their short names: a() text, b() icon. */
    public interface a_2 {
        void a();

        void b();
    }

    public final TextView signText;
    public final ImageView signIcon;

    public NovelAdInnerSignView(Context context) {
        this(context, null);
    }

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        signText = new TextView(context);
        signIcon = new ImageView(context);
        addView(signText);
        addView(signIcon);
    }

    public NovelAdInnerSignView setSign(String sign) {
        signText.setText(sign);
        return this;
    }

    public NovelAdInnerSignView setSignText(String sign) {
        return setSign(sign);
    }

    public NovelAdInnerSignView m(String sign) {
        return setSign(sign);
    }

    public NovelAdInnerSignView setOnSignClickListener(final OnSignClickListener listener) {
        signText.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSignTextClick();
            }
        });
        signIcon.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSignIconClick();
            }
        });
        return this;
    }

    public NovelAdInnerSignView l(final a_2 listener) {
        return setOnSignClickListener(listener == null ? null : new OnSignClickListener() {
            @Override
            public void onSignTextClick() {
                listener.a();
            }

            @Override
            public void onSignIconClick() {
                listener.b();
            }
        });
    }
}
