// Stand-in for the host's vertical-video ad mask layer (maker's UI lib): a frame with a callback
// for the action it runs after a delay.
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NovelAdVvMaskLayerViewLarge extends FrameLayout {
    private Callback callback;

    public NovelAdVvMaskLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static Callback getCallback(NovelAdVvMaskLayerViewLarge view) {
        return view.callback;
    }

    public interface Callback {
        void onDelayedAction();
    }
}
