// Stand-in for the host's vertical-video ad download button (maker's UI lib): a button that tells
// its listener when the detail part is tapped.
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class NovelAdVvBottomDownloadBtnView extends TextView {
    private OnDetailClickListener detailClickListener;

    public NovelAdVvBottomDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClickListener != null) {
                    detailClickListener.onDetailClick();
                }
            }
        });
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.detailClickListener = listener;
    }

    public interface OnDetailClickListener {
        void onDetailClick();
    }
}
