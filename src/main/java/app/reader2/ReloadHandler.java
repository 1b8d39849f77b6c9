/*
 * Runs a retry countdown once per second on the adapter's reload view. Each message of type 1
 * writes the remaining seconds from AppState into the button text and schedules the next tick. At
 * zero it loads the current page's chapter, clears the layout and refreshes the adapter.
 */
package app.reader2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.reader.controller.ReaderController;
import io.PageInfo;
import app.reader.menu.AppState;
import session.SessionState;

/**
 * 用于重试下载书籍章节的倒计时
 */
public class ReloadHandler extends Handler {

    /**
     * A weak reference, so a pending delayed message does not keep the adapter alive; ticks that
     * arrive after the adapter is collected are dropped.
     */
    public WeakReference<ChapterPageAdapter> ownerRef;

    public ReloadHandler(ChapterPageAdapter adapter) {
        ownerRef = new WeakReference<>(adapter);
    }

    @Override
    public void handleMessage(Message msg) {
        if (ownerRef == null) {
            return;
        }
        ChapterPageAdapter owner = ownerRef.get();
        if (owner == null) {
            return;
        }

        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        int remaining = 0;
        RelativeLayout layout = ChapterPageAdapter.getCurrentLayout(owner);
        if (layout != null) {
            TextView text = (TextView) ChapterPageAdapter.getCurrentLayout(owner).findViewById(R.id.empty_btn_reload);
            String emptyHint = AppState.errorButtonText;
            // The count is substituted only when the text contains a %s placeholder; a negative
            // count is shown as 0.
            if (!TextUtils.isEmpty(emptyHint) && emptyHint.contains("%s")) {
                emptyHint = String.format(emptyHint, AppState.reloadCountdown <= 0 ? 0 : AppState.reloadCountdown);
            }
            text.setText(emptyHint);
        }
        int sec = AppState.reloadCountdown;
        // Queued ticks are removed first so only one countdown chain runs.
        ChapterPageAdapter.getHandler(owner).removeMessages(1);
        if (sec > 0) {
            ChapterPageAdapter.getHandler(owner).sendEmptyMessageDelayed(1, 1000);
            // For example, a countdown of 3 shows 3, schedules the next tick in 1 s and stores 2.
            // At 0 the reload happens and the count stays 0.
            remaining = sec - 1;
        } else {
            ReaderController controller = (ReaderController) SessionState.current;
            PageInfo currentPage = owner.getItem(ChapterPageAdapter.getCurrentPosition(owner));
            if (controller != null && currentPage != null) {
                controller.loadChapter(currentPage.chapterIndex);
            }
            ChapterPageAdapter.setCurrentLayout(owner, null);
            owner.notifyDataChangedOnUi();
        }
        AppState.reloadCountdown = remaining;
    }
}
