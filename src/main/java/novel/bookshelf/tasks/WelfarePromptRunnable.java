package novel.bookshelf.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.chapter.WelfareInfo;
import app.ui.util.ToastUtils;

/**
 * A welfare activity is running: its text is shown to the user while the shelf tab is selected.
 */
public class WelfarePromptRunnable implements Runnable {
    public final WelfareResultCallback callback;
    public final WelfareInfo welfareInfo;

    public WelfarePromptRunnable(WelfareResultCallback callback, WelfareInfo welfareInfo) {
        this.callback = callback;
        this.welfareInfo = welfareInfo;
    }

    @Override
    public void run() {
        Context context = NovelBookShelfTab.getContextOf(this.callback.shelfTab);
        if (context == null || !NovelBookShelfTab.isTabSelected || welfareInfo.actData == null
                || TextUtils.isEmpty(welfareInfo.actData.userText)) {
            return;
        }
        ToastUtils.makeText(context, welfareInfo.actData.userText).show(false);
    }
}
