/*
 * Touch listener that keeps no state, since the activity passed to the constructor is not stored.
 */
package novel.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(NovelDownloadListActivity activity) {
    }

    // Swallows every touch so nothing beneath receives it.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
