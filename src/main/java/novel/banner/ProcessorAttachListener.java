/*
 * Keeps a reader lifecycle listener in ReaderLifecycleDispatcher's list only while the watched
 * view is attached. The AdLifecycleCallback that makeAdView passes in therefore gets activity
 * events just while the ad root view is in a window.
 */
package novel.banner;

import android.view.View;

import app.reader.callback.ReaderLifecycleListener;
import app.reader.ad.ReaderLifecycleDispatcher;

public class ProcessorAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderLifecycleListener listener;

    @Override
    public void onViewAttachedToWindow(View view) {
        ReaderLifecycleDispatcher.getInstance().listeners.add(this.listener);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ReaderLifecycleDispatcher.getInstance().listeners.remove(this.listener);
    }

    public ProcessorAttachListener(AdViewProcessor adViewProcessor, ReaderLifecycleListener readerLifecycleListener) {
        this.listener = readerLifecycleListener;
    }
}
