/*
 * A custom view that shows a blurred background image from a URL. The base class hooks supply the
 * layout and find the image view. setImageUrl stores the URL and starts the blur load through the
 * image loader; getDrawable exposes whatever image has loaded.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import imageloader.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.ui.NovelLogger;

public class VelroRaHvBlurBgView extends BaseNovelCustomView {
    public NovelContainerImageView bgImageView;
    public String imageUrl;

    public VelroRaHvBlurBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        bgImageView = findViewById(R.id.sdv_blur_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_blur_bg;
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
    public boolean needsFadeIn() {
        return false;
    }

    @Override
    public void loadBlurImage() {
        // Nothing loads while the image view is missing or the URL is empty. Exceptions from
        // parsing or loading are logged as warnings and not rethrown, so a bad URL cannot crash
        // the view.
        if (bgImageView != null && !TextUtils.isEmpty(imageUrl)) {
            try {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Uri uri = Uri.parse(imageUrl);
                    ImageLoader.getInstance().loadBlur(uri, bgImageView, 20);
                }
            } catch (Exception e) {
                NovelLogger.warn(e.toString());
            }
        }
    }

    /**
     * Returns null until findViews has found the image view.
     */
    public Drawable getDrawable() {
        if (bgImageView != null) {
            return bgImageView.getDrawable();
        }
        return null;
    }

    /**
     * The load runs on every call. If the image view is not yet found, the URL is stored but
     * nothing loads on this call.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        loadBlurImage();
    }
}
