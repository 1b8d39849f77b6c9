/*
 * On click, removes the LoadingOverlay's pending message 1 and then calls its cancel listener.
 * Nothing happens when no cancel listener is set.
 */
package app.reader.menu;

import android.view.View;

public class ToastCancelListener implements View.OnClickListener {

    public final LoadingOverlay overlay;

    public ToastCancelListener(LoadingOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        if (overlay.cancelListener != null) {
            overlay.handler.removeMessages(1);
            overlay.cancelListener.onCancel();
        }
    }
}
