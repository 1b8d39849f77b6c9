package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.banner.BannerClickListener;
import novel.banner.BannerCloseListener;
import novel.banner.PiratedBannerUpdater;

/**
 * Operating banner of the lite reader: a picture that opens its jump URL when clicked, with an
 * optional close button that removes the banner.
 */
public class ReaderOperateBannerView extends FrameLayout {
    public String picUrl;
    public String jumpUrl;
    public boolean encodeEnd;
    public final NovelContainerImageView imageView;
    public final TextView closeView;

    public ReaderOperateBannerView(Context context) {
        this(context, null);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new NovelContainerImageView(context);
        imageView.setId(R.id.ad_pirated_banner);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.parseColor("#80000000"));
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new BannerClickListener(this));
        closeView.setOnClickListener(new BannerCloseListener(this));
        setVisibility(GONE);
    }

    public void setData(String image, String scheme, boolean hasCloseBtn) {
        this.picUrl = image;
        this.jumpUrl = scheme;
        closeView.setVisibility(hasCloseBtn ? VISIBLE : GONE);
        post(new PiratedBannerUpdater(this));
        showBanner(this);
    }

    public static String getPicUrl(ReaderOperateBannerView view) {
        return view.picUrl;
    }

    public static String getJumpUrl(ReaderOperateBannerView view) {
        return view.jumpUrl;
    }

    public static boolean isEncodeEnd(ReaderOperateBannerView view) {
        return view.encodeEnd;
    }

    public static void showBanner(ReaderOperateBannerView view) {
        view.setVisibility(View.VISIBLE);
    }
}
