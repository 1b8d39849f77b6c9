/*
 * Shows a loading layout centred in a container view and can arm a 5-second timeout. The layout is
 * inflated once in the constructor. When its views exist, each showInternal removes the layout
 * from the container and adds it back with a centre rule and a night or day text colour. hide sets
 * the layout to GONE and drops any pending timeout message, which LoadingDismissHandler would
 * otherwise report to the callback.
 */
package app.reader.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.ixletia.listener.LoadingCallback;
import app.reader2.ShiftPageViewController;

public class LoadingOverlay2 {

    public Context         context;
    public ViewGroup       container;
    public TextView        messageView;
    public LinearLayout    overlay;
    public LoadingCallback callback;

    /**
     * The handler holds this overlay only weakly, and message code 1 sent to it means the loading
     * timeout.
     */
    public LoadingDismissHandler handler = new LoadingDismissHandler(this);

    public LoadingOverlay2(final Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        inflateView();
    }

    public synchronized void hide() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        handler.removeMessages(1);
    }

    public synchronized void show(LoadingParams params, LoadingCallback listener) {
        showInternal(false, params, listener);
    }

    public synchronized void showInternal(boolean showCancel, LoadingParams info,
                                          LoadingCallback loadCallback) {

        // A global suppression switch turns every show into a no-op, including arming the timeout.
        if (env.ReaderEnvironment.isLoadingSuppressed()) {
            return;
        }

        if (overlay != null && messageView != null && this.container != null) {
            // Removing the overlay first lets repeated shows re-add the same overlay without
            // adding it twice.
            container.removeView(overlay);
            this.callback = loadCallback;

            if (AppState.isNightMode()) {
                messageView.setTextColor(context.getResources().getColor(R.color.color_88ffffff));
            } else {
                messageView.setTextColor(context.getResources().getColor(R.color.ffffff));
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(overlay, lp);
            overlay.setVisibility(View.VISIBLE);
        }

        if (showCancel) {
            // Only the cancel variant arms the timeout. show() passes false, so it never does.
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    public final void inflateView() {
        // The null check limits inflation to at most once per instance.
        if (overlay != null) {
            return;
        }
        overlay = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.bdreader_main_loading_layout_pirated,
                null,
                false
        );
        messageView = (TextView) overlay.findViewById(R.id.message);
        // A clickable overlay consumes taps, so they do not reach the views beneath it.
        overlay.setClickable(true);
    }
}
