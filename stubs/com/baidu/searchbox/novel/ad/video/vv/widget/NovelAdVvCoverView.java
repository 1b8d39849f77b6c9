// Stand-in for the host's vertical-video ad cover widget (maker's UI lib): the horizontal
// video cover, bound with the poster image.
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.hv.widget.VelroRaHvCoverView;

public class NovelAdVvCoverView extends VelroRaHvCoverView {

    public NovelAdVvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindCover(boolean autoPlay, String imageUrl) {
        setCover(autoPlay, imageUrl);
    }
}
