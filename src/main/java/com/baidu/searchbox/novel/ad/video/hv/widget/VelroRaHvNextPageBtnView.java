/*
 * A next-page button view that inflates its layout and finds its text view. In loadBlurImage it
 * styles that text for night or day mode, using a rounded stroked background and a matching text
 * colour.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class VelroRaHvNextPageBtnView extends BaseNovelCustomView {
    public TextView nextPageText;

    public VelroRaHvNextPageBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        nextPageText = findViewById(R.id.tv_next_page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_next_page_btn;
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public void loadBlurImage() {
        boolean isNightMode = isNightMode();
        // Nothing is styled until findViews has found the text view.
        if (nextPageText != null) {
            // Night mode uses the stroke drawable and text colour with alpha 0x7f, while day mode
            // uses opaque white (-1 as an ARGB int).
            int strokeBg = isNightMode ? R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4
                    : R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4;
            nextPageText.setBackgroundResource(strokeBg);

            int textColor = isNightMode ? 0x7fffffff : -1;
            nextPageText.setTextColor(textColor);
        }
    }
}
