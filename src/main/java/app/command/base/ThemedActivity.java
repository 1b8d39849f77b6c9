/*
 * Without calling the superclass, refreshes the system bar when mBonusInfo is true, then always
 * enables it and sets the status bar to GC9.
 */
package app.command.base;

import com.example.novelaarmerge.R;

import app.base.activity.ThemeBaseActivity;

import app.ui.util.CommonUtils;

public class ThemedActivity extends ThemeBaseActivity {

    @Override
    public void onNightModeChanged(boolean nightMode) {
        if (mBonusInfo) {
            refreshSystemBar();
        }
        setSystemBarEnabled(true);
        setStatusBarColor(CommonUtils.getColorByResId(R.color.GC9));
    }
}
