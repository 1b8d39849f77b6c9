/*
 * Shows and hides one loading panel inside a parent ViewGroup. The constructor inflates the panel
 * once through createView. showTimed re-attaches the panel centered and sets its close button, its
 * night or day text color and both callbacks; it can also queue handler message 1 for 5000 ms
 * later. hide makes the panel gone, calls into the reader activity through the stored
 * ReadingSurface and removes that message, while cancel does the same and then tells the cancel
 * callback. Showing, hiding, cancelling and resetting are synchronized on the overlay.
 */
package app.reader.menu;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import env.ReaderEnvironment;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReader$a;

import task.DelayedReaderTask;

public class LoadingOverlay {
    public Context context;
    public ReadingSurface listener;
    public boolean shown;
    public LinearLayout loadingLayout;
    public CancelCallback cancelListener;
    public TextView messageView;
    public View closeButton;
    public ViewGroup parent;
    /**
     * Carries the delayed message 1; every hide clears it, and reset and cancel clear it too.
     */
    public LoadingHandler handler = new LoadingHandler(this);


    public LoadingOverlay(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.parent = viewGroup;
        this.shown = false;
        createView();
    }

    public synchronized void cancel() {
        hide();
        if (this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
    }

    /**
     * Once loadingLayout is null, later showTimed calls skip attaching the panel, because that
     * step needs the layout; createView would inflate a fresh one.
     */
    public synchronized void reset() {
        this.loadingLayout = null;
        this.handler.removeMessages(1);
    }

    public synchronized void showTimed(boolean z, ReadingSurface showReadingSurface, CancelCallback cancelCallback) {
        if (ReaderEnvironment.isLoadingSuppressed()) {
            return;
        }
        // Removing the panel before adding it keeps a repeated show from adding a view that
        // already has a parent, which addView rejects.
        if (!(this.loadingLayout == null || this.messageView == null || this.parent == null)) {
            this.parent.removeView(this.loadingLayout);
            this.closeButton.setVisibility(z ? 0 : 8);
            this.listener = showReadingSurface;
            this.cancelListener = cancelCallback;
            if (AppState.isNightMode()) {
                this.messageView.setTextColor(this.context.getResources().getColor(R.color.color_88ffffff));
            } else {
                this.messageView.setTextColor(this.context.getResources().getColor(R.color.ffffff));
            }
            // -2 is wrap_content for both sizes and rule 13 is CENTER_IN_PARENT, so the panel sits
            // centered in a RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(13);
            this.parent.addView(this.loadingLayout, layoutParams);
            this.shown = true;
            this.loadingLayout.setVisibility(View.VISIBLE);
        }
        if (z) {
            // Queued even when the attach step above was skipped.
            this.handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    public final void createView() {
        if (this.loadingLayout == null) {
            this.loadingLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.bdreader_main_loading_layout, (ViewGroup) null, false);
            this.messageView = (TextView) this.loadingLayout.findViewById(R.id.message);
            this.loadingLayout.setClickable(true);
            this.closeButton = this.loadingLayout.findViewById(R.id.close);
            this.closeButton.setOnClickListener(new ToastCancelListener(this));
        }
    }

    public synchronized void show(ReadingSurface showReadingSurface, CancelCallback cancelCallback) {
        showTimed(false, showReadingSurface, cancelCallback);
    }

    public synchronized void hide() {
        if (this.loadingLayout != null) {
            this.shown = false;
            this.loadingLayout.setVisibility(View.GONE);
            if (this.listener != null) {
                // The stored listener must be an FBReader$a, or this cast throws
                // ClassCastException.
                FBReader$a surface = (FBReader$a) this.listener;
                FBReader.Y1(surface.this$0);
                if (FBReader.a2(surface.this$0) != null && FBReader.a2(surface.this$0).c != 4 && !FBReader.e2(surface.this$0)) {
                    FBReader.z1(surface.this$0, true);
                    if (FBReader.g2(surface.this$0) == null) {
                        FBReader.k1(surface.this$0, new Handler());
                    }
                    FBReader.m1(surface.this$0, new DelayedReaderTask(surface));
                    FBReader.g2(surface.this$0).postDelayed(FBReader.D1(surface.this$0), 1000L);
                }
                surface.this$0.B0();
            }
        }
        // Cleared even when no panel exists, so no timed message outlives a hide.
        this.handler.removeMessages(1);
    }
}
