/*
 * Runnable that, when run, passes its stored key and view to VelroRaUtils.refreshJiliAd; the
 * callback-impl constructor argument is not kept.
 */
package app.novel.offline;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class AdViewRunnable implements Runnable {
    public final String key;
    public final View targetView;

    public AdViewRunnable(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl, String str, View view) {
        this.key = str;
        this.targetView = view;
    }

    @Override
    public void run() {
        VelroRaUtils.refreshJiliAd(this.key, this.targetView);
    }
}
