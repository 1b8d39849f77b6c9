/*
 * Listens for storage events about one book model; a matching event resets the widget and calls a,
 * and event 4 also shows a storage error toast.
 */
package app.reader2;

import app.event.MessageListener;
import app.reader.control.PageViewAdapter;
import app.util.UiUtils;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class SdcardErrorHandler implements MessageListener {
    public final ZLAndroidWidget widget;
    public final PageViewAdapter config;

    public SdcardErrorHandler(ZLAndroidWidget widget, PageViewAdapter config) {
        this.widget = widget;
        this.config = config;
    }

    @Override
    public void onEvent(int what, Object... args) {
        // Only events with exactly one argument are considered, and that argument must be an
        // Integer or the cast throws.
        if (this.config == null || args == null || args.length != 1) {
            return;
        }
        int frag = ((Integer) args[0]).intValue();
        // Events for other model ids are ignored.
        if (frag == this.config.model.id) {
            if (what == 4) {
                UiUtils.showToast(UiUtils.getString("sdcardError"));
            }
            this.widget.reset();
            this.widget.a();
        }
    }
}
