package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;

import app.reader.menu.BrightSeekListener;
import app.reader.menu.FollowSystemListener;

/**
 * The brightness menu: a seek bar (0-100) sets the reader window's brightness, the - and + buttons
 * send the menu's item ids 2 and 1; "follow system" hands brightness back to the system setting.
 */
public class BrightMenuView extends BMenuView implements View.OnClickListener {
    public static String pageName = "novel";

    public final SeekBar seekBar;
    public boolean followSystem = true;
    public boolean dragging;

    public BrightMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bdreader_bright_menu, this, true);
        seekBar = (SeekBar) findViewById(R.id.bright_seek_bar);
        seekBar.setOnSeekBarChangeListener(new BrightSeekListener(this));
        contentView = findViewById(R.id.bright_menu_content);
        findViewById(R.id.bright_follow_system).setOnClickListener(new FollowSystemListener(this));
        findViewById(R.id.bright_increase).setOnClickListener(this);
        findViewById(R.id.bright_decrease).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        followSystem = false;
        performItemClick(v.getId() == R.id.bright_increase ? 1 : 2);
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
