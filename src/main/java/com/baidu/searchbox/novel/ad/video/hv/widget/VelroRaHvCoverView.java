package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * Cover of the in-reader horizontal video ad: the poster image, with a play mark unless the
 * video plays by itself.
 */
public class VelroRaHvCoverView extends FrameLayout {
    public final NovelContainerImageView posterView;
    public final TextView playMark;

    public VelroRaHvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterView = new NovelContainerImageView(context);
        addView(posterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playMark = new TextView(context);
        playMark.setText("▶");
        playMark.setTextColor(Color.WHITE);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCover(boolean autoPlay, String imageUrl) {
        posterView.setImageURI(imageUrl);
        playMark.setVisibility(autoPlay ? GONE : VISIBLE);
    }
}
