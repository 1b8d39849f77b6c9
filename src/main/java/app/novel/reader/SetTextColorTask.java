package app.novel.reader;

import android.graphics.Color;
import android.text.TextUtils;

import theme.ThemeSettings;

/**
 * Main-thread job that gives the bar's texts the activity's day or night colour; an empty or
 * unreadable colour leaves the texts as they are.
 */
public class SetTextColorTask implements Runnable {
    public final BottomBarView bar;
    public final String nightColor;
    public final String dayColor;

    public SetTextColorTask(BottomBarView bar, String nightColor, String dayColor) {
        this.bar = bar;
        this.nightColor = nightColor;
        this.dayColor = dayColor;
    }

    @Override
    public void run() {
        if (bar.normalText == null || bar.loomingText == null) {
            return;
        }
        String value = ThemeSettings.isNightMode() ? nightColor : dayColor;
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            int color = Color.parseColor(value);
            bar.normalText.setTextColor(color);
            bar.loomingText.setTextColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
