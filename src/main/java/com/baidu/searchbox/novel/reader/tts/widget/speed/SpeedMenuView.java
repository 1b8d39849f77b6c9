package com.baidu.searchbox.novel.reader.tts.widget.speed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import voiceplayer.VoicePlayerManager;

/**
 * The read-aloud speed menu: the seven speed steps (index 0..6); a tap selects one.
 */
public class SpeedMenuView extends LinearLayout {
    public static final String[] SPEEDS = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"};

    public int selectedIndex;

    public SpeedMenuView(Context context, int selected) {
        super(context);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
        for (int i = 0; i < SPEEDS.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setPadding(16, 16, 16, 16);
            item.setText(SPEEDS[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(item);
        }
        mark(selected);
    }

    /** Picks a speed: it is kept for the next reading and the engine reads on at it. */
    public void select(int index) {
        VoicePlayerManager.getInstance().setSpeed(index);
        mark(index);
    }

    private void mark(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.rgb(0xEE, 0x64, 0x20) : Color.DKGRAY);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
