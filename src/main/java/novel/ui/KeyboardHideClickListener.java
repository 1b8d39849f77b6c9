/*
 * On a tap, posts a FinishActivityTask that waits for the activity's finish delay and then asks
 * the system to hide the soft keyboard. The hide request is therefore made before the delayed task
 * runs.
 */
package novel.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

// 键盘收起
public class KeyboardHideClickListener implements View.OnClickListener {
    public final DiscoveryNovelWebCommentActivity activity;

    public KeyboardHideClickListener(DiscoveryNovelWebCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        view.postDelayed(new FinishActivityTask(this), DiscoveryNovelWebCommentActivity.getFinishDelay(this.activity));

        // "input_method" is Context.INPUT_METHOD_SERVICE. If the service is null, hiding is
        // skipped, but the delayed task is already posted.
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
