package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import voice.VoiceController;

/**
 * The small floating read-aloud control over the reader; it shows whether voice is playing.
 */
public class VoiceMenuFloatView extends FrameLayout {
    public final TextView stateView;

    public VoiceMenuFloatView(Context context) {
        super(context);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.WHITE);
        stateView.setBackgroundColor(0xCC333333);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refresh();
    }

    public void refresh() {
        stateView.setText(VoiceController.getInstance().playing ? "听书中" : "听书");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }
}
