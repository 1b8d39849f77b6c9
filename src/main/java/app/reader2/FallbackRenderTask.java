/*
 * A queued task that passes a page description to the widget's q call without any target bitmap.
 * Only failures reach the callback, and like the other tasks it is marked done after one
 * execution, whatever the outcome.
 */
package app.reader2;

import io.PageInfo;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class FallbackRenderTask extends TextTask {
    public ZLAndroidWidget widget;
    public PageInfo pageInfo;
    public RenderCallback callback;

    public FallbackRenderTask(PageCache cache, ZLAndroidWidget widget, PageInfo pageInfo, RenderCallback callback) {
        super(cache, null);
        this.widget = widget;
        this.pageInfo = pageInfo;
        this.callback = callback;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void execute() {
        ZLAndroidWidget target = this.widget;
        if (target != null && !this.done) {
            try {
                // There is no success callback here: finishing q without an out-of-memory error
                // simply ends the task.
                target.q(this.pageInfo);
            } catch (OutOfMemoryError e) {
                RenderCallback cb = this.callback;
                if (cb != null) {
                    cb.onFailure();
                }
            }
        }
        this.done = true;
    }
}
