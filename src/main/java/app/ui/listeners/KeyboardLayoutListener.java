/*
 * Detects the soft keyboard appearing or hiding by measuring the window's visible frame after each
 * layout pass. It compares that frame's height with the previous height stored on the
 * SoftKeyboardHost. A change larger than the status bar height is reported to the owner.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.display.DisplayUtils;
import novel.reader.ui.activity.SoftKeyboardHost;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SoftKeyboardHost owner;
    public final View rootView;

    public KeyboardLayoutListener(SoftKeyboardHost owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        // The Rect is created once and then refilled on every pass.
        if (SoftKeyboardHost.getVisibleFrame(owner) == null) {
            SoftKeyboardHost.setVisibleFrame(owner, new Rect());
        }
        rootView.getWindowVisibleDisplayFrame(SoftKeyboardHost.getVisibleFrame(owner));

        int r = SoftKeyboardHost.getVisibleFrame(owner).height();
        // The first pass only records a height. Example with a 60 px status bar: a change from
        // 1800 to 1000 is a drop of 800, which is over 60, so the keyboard is reported shown.
        // Going back up to 1800 reports it hidden. A change of 60 or less reports nothing.
        if (SoftKeyboardHost.getLastFrameHeight(owner) > 0) {
            if (r != SoftKeyboardHost.getLastFrameHeight(owner)) {
                if (r > SoftKeyboardHost.getLastFrameHeight(owner) && (r - SoftKeyboardHost.getLastFrameHeight(owner) > DisplayUtils.getStatusBarHeight())) {
                    owner.onKeyboardVisibilityChanged(false);
                } else if (r < SoftKeyboardHost.getLastFrameHeight(owner) && (SoftKeyboardHost.getLastFrameHeight(owner) - r > DisplayUtils.getStatusBarHeight())) {
                    owner.onKeyboardVisibilityChanged(true);
                }
            }
        }
        // Stored on every pass, including passes with small ignored changes, so the next
        // comparison is against the latest height.
        SoftKeyboardHost.setLastFrameHeight(owner, r);
    }
}
