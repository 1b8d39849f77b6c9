/*
 * The end-frame overlay for a video ad, showing an icon, a name and an optional next-page button,
 * with taps forwarded to an EndFrameListener. Taps on the icon, the name or the next-page button
 * go to their own callbacks, and any other tap on this view goes to onRootClick. loadBlurImage
 * applies night or day colours and loads the icon URL. The listener must be set before findViews
 * runs for the next-page button's visibility to follow showNextPage.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import hvad.EndFrameListener;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class VelroRaHvEndFrameLayerView extends BaseNovelCustomView implements View.OnClickListener {
    public View rootLayout;
    public NovelContainerImageView iconView;
    public NovelNoPaddingTextView nameView;
    public VelroRaHvNextPageBtnView nextPageBtn;
    public String iconUrl;

    /**
     * May be null, in which case every tap is ignored.
     */
    public EndFrameListener listener;

    public VelroRaHvEndFrameLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);
        iconView = findViewById(R.id.sdv_icon);
        nameView = findViewById(R.id.tv_name);
        NovelDownloadBtnDefaultView downloadBtn = findViewById(R.id.novel_btn);
        nextPageBtn = findViewById(R.id.novel_next_page_btn);
        // If the listener or button is null here, the button keeps the visibility set in the
        // layout.
        if (listener != null && nextPageBtn != null) {
            nextPageBtn.setVisibility(listener.showNextPage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_end_frame_layer;
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void bindListeners() {
        // The view itself is registered as well, so taps outside the three children reach onClick
        // and fall to the root case.
        setOnClickListener(this);
        if (iconView != null) {
            iconView.setOnClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
        }
        if (nextPageBtn != null) {
            nextPageBtn.setOnClickListener(this);
        }
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public void loadBlurImage() {
        boolean isNightMode = isNightMode();

        if (rootLayout != null) {
            // Both colours are black; night mode uses alpha 0xcc, a more opaque overlay than the
            // 0x99 used by day.
            int bgColor = isNightMode ? 0xcc000000 : 0x99000000;
            rootLayout.setBackgroundColor(bgColor);
        }

        // The icon is set only when a URL is present; otherwise the current image stays.
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            iconView.setImageURI(iconUrl);
        }

        if (nameView != null) {
            // -1 is opaque white as an ARGB int, and night mode uses white with alpha 0x7f.
            int textColor = isNightMode ? 0x7fffffff : -1;
            nameView.setTextColor(textColor);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored, because it would otherwise fall through to the root-click
        // branch.
        if (view == null) {
            return;
        }
        if (view == iconView) {
            if (listener != null) {
                listener.onIconClick();
            }
        } else if (view == nameView) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (view == nextPageBtn) {
            if (listener != null) {
                listener.onNextPageClick();
            }
        } else {
            if (listener != null) {
                listener.onRootClick();
            }
        }
    }

}
