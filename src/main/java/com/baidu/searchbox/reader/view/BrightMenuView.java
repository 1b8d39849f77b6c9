package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.reader.menu.BrightSeekListener;

/**
 * The brightness menu: a seek bar (0-100) sets the reader window's brightness; "follow system"
 * hands brightness back to the system setting.
 */
public class BrightMenuView extends BMenuView {
    public static String pageName = "novel";

    public final SeekBar seekBar;
    public boolean followSystem = true;
    public boolean dragging;

    public BrightMenuView(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new BrightSeekListener(this));
        addView(seekBar);
        contentView = seekBar;
    }

    public static void setFollowSystem(BrightMenuView menu, boolean follow) {
        menu.followSystem = follow;
        if (follow) {
            menu.applyBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        }
    }

    public void updateBrightness(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        followSystem = false;
        applyBrightness(Math.max(1, progress) / 100f);
    }

    public void beginDrag(SeekBar bar) {
        dragging = true;
    }

    public void endDrag(SeekBar bar) {
        dragging = false;
    }

    /** Sets the window brightness of the reader activity (a value below 0 follows the system). */
    public void applyBrightness(float value) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = value;
            activity.getWindow().setAttributes(lp);
        }
    }
}
