package app.novel.reader;

import android.view.View;

/**
 * Main-thread job that switches the bar to a type (0 hidden, 1 text, 2 reward activity) and, when
 * asked, plays the icon animation of the reward activity.
 */
public class UpdateBottomStateTask implements Runnable {
    public final BottomBarView bar;
    public final int type;
    public final String tag;
    public final boolean animate;

    public UpdateBottomStateTask(BottomBarView bar, int type, String tag, boolean animate) {
        this.bar = bar;
        this.type = type;
        this.tag = tag;
        this.animate = animate;
    }

    @Override
    public void run() {
        bar.type = type;
        bar.tag = tag;
        bar.state = type;
        if (bar.container == null) {
            return;
        }
        bar.container.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        if (type == 2 && animate && !bar.animating && bar.iconFirst != null && bar.iconSecond != null) {
            bar.pulseIcon(bar.iconFirst);
            bar.bounceIcon(bar.iconSecond);
        }
    }
}
