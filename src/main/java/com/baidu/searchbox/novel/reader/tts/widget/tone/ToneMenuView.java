package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The read-aloud voice menu: one row per configured voice; a tap selects it.
 */
public class ToneMenuView extends LinearLayout {
    public int selectedIndex;

    public ToneMenuView(Context context, String ttsConfig) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        try {
            JSONArray voices = new JSONArray(ttsConfig);
            for (int i = 0; i < voices.length(); i++) {
                JSONObject voice = voices.optJSONObject(i);
                if (voice == null) {
                    continue;
                }
                final int index = getChildCount();
                TextView item = new TextView(context);
                item.setPadding(24, 16, 24, 16);
                item.setText(voice.optString("display_name", ""));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
                addView(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        select(0);
    }

    public void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.rgb(0xEE, 0x64, 0x20) : Color.DKGRAY);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
