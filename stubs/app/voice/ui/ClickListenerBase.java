// Stands in for the outside voice-ad SDK (com.xlx.speech): its click listener, which drops a click that
// follows the previous one within 500 ms. Subclasses override one of the three hooks.
package app.voice.ui;

import android.os.SystemClock;
import android.view.View;

public class ClickListenerBase implements View.OnClickListener {
    public static final long MIN_INTERVAL = 500L;
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View clickView) {
        handleClick(clickView);
    }

    public void handleClick(View v) {
    }
}
