// Stand-in for the host's vertical-video ad bottom bar (maker's UI lib): shows the brand and
// title text and keeps the app's download request.
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import download.NovelRequestBuilder;

public class NovelAdVvBottomViewLarge extends LinearLayout {
    public final TextView brandView;
    public final TextView titleView;
    public String iconUrl;
    public NovelRequestBuilder downloadRequest;

    public NovelAdVvBottomViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        brandView = new TextView(context);
        titleView = new TextView(context);
        addView(brandView);
        addView(titleView);
    }

    public void bindData(boolean show, String icon, String brand, String title, NovelRequestBuilder request,
                         Object extra1, Object extra2, Object extra3, Object extra4) {
        iconUrl = icon;
        brandView.setText(brand);
        titleView.setText(title);
        downloadRequest = request;
        setVisibility(show ? VISIBLE : GONE);
    }
}
