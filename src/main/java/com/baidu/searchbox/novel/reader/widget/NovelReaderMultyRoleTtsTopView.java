package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shelf.ui.TtsVipBannerClickListener;
import app.shelf.ui.TtsVipIconClickListener;

/**
 * The bar over the reader while multi-role read-aloud plays: the VIP icon and the VIP banner, both
 * opening the membership entry.
 */
public class NovelReaderMultyRoleTtsTopView extends LinearLayout {
    public final ImageView vipIcon;
    public final TextView vipBanner;

    public NovelReaderMultyRoleTtsTopView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        vipIcon = new ImageView(context);
        vipBanner = new TextView(context);
        vipBanner.setText("多角色朗读");
        vipIcon.setOnClickListener(new TtsVipIconClickListener(this));
        vipBanner.setOnClickListener(new TtsVipBannerClickListener(this));
        addView(vipIcon);
        addView(vipBanner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
