/*
 * A queued render task that hands a prepared bitmap and its page to the widget and reports the
 * outcome through an optional callback. It runs at most once, since execute marks it done on every
 * path, and its progress stays at zero because setProgress ignores its argument.
 */
package app.reader2;

import android.graphics.Bitmap;

import io.PageInfo;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class BitmapDrawTask extends TextTask {
    public ZLAndroidWidget widget;
    public PageInfo pageInfo;
    public Bitmap bitmap;
    public RenderCallback callback;

    public BitmapDrawTask(PageCache cache, ZLAndroidWidget widget, PageInfo pageInfo, Bitmap bitmap, RenderCallback callback) {
        super(cache, null);
        this.widget = widget;
        this.pageInfo = pageInfo;
        this.bitmap = bitmap;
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
        // A task already marked done does nothing, so executing it twice draws only once.
        if (target != null && !this.done) {
            Bitmap bmp = this.bitmap;
            // A missing or recycled bitmap is skipped silently, with neither callback method
            // called.
            if (bmp != null && !bmp.isRecycled()) {
                try {
                    // Success is reported only when z returns true; a false result calls no
                    // callback at all.
                    if (target.z(this.bitmap, this.pageInfo)) {
                        RenderCallback cb = this.callback;
                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }
                } catch (OutOfMemoryError e) {
                    RenderCallback cb = this.callback;
                    if (cb != null) {
                        cb.onFailure();
                    }
                }
            }
        }
        this.done = true;
    }
}
