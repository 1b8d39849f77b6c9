/*
 * List view whose touch handling drives page turns and taps in the shift-page reader. It ignores
 * touches while the controller reports isLogin or the owner has no list view. On down it records
 * the start Y; on up it compares the end Y with that start. A move of over 20 px down at the top
 * turns back, and one over 20 px up at the end turns forward and checks the end of the book. A
 * smaller move is a tap that goes to a link or to the tap zones.
 */
package app.reader2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import app.reader.controller.ReaderController;
import session.SessionState;
import app.layout.PageMetrics;

public class PageScrollListView extends ShiftPageListView {

    public final ShiftPageViewController owner;
    public final int threshold;
    public final boolean reversed;
    public final int index;

    public PageScrollListView(ShiftPageViewController owner, Context context, int index, boolean reversed, int threshold) {
        super(context);
        this.owner = owner;
        this.index = index;
        this.reversed = reversed;
        this.threshold = threshold;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final ReaderController controller = (ReaderController) SessionState.current;
        if (controller != null && controller.isLogin()) {
            // Returning false here also skips the parent's handling, so the list does not scroll
            // at all in this state.
            return false;
        }
        if (ShiftPageViewController.getListView(owner) == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 0
                // The value stored through setTouchDownX is the Y coordinate, and every comparison
                // on release uses it as the start Y.
                ShiftPageViewController.setTouchDownX(owner, ev.getY());
                ShiftPageViewController.getListView(owner).setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                break;
            case MotionEvent.ACTION_UP: // 1
                // A swipe hides the menu; a tap is left to the tap handling, which toggles it.
                if (ShiftPageViewController.isMenuVisible(owner)
                        && Math.abs(ev.getY() - ShiftPageViewController.getTouchDownX(owner)) > 20) {
                    ShiftPageViewController.hideMenu(owner);
                }

                final int lastVisiblePosition = ShiftPageViewController.getListView(owner).getLastVisiblePosition();
                final int lastVisibleItemViewType = ShiftPageViewController.getAdapter(owner).getItemViewType(lastVisiblePosition);

                if (owner.isAdViewType(lastVisibleItemViewType)) {
                    // Friction is set on release, before the parent starts any fling. It is 20
                    // times the system scroll friction when the last visible item is an ad view
                    // type and 4 times otherwise, so flings stop sooner over ads.
                    ShiftPageViewController.getListView(owner).setFriction(ViewConfiguration.getScrollFriction() * 20);
                } else {
                    ShiftPageViewController.getListView(owner).setFriction(ViewConfiguration.getScrollFriction() * 4);
                }

                final float y = ev.getY();
                // The 20-pixel threshold separates swipes from taps: down at 300 and up at 330 is
                // a downward swipe, while up at 310 falls through to the tap branch.
                if (y - ShiftPageViewController.getTouchDownX(owner) > 20) {
                    ShiftPageViewController.getListView(owner).setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    // User is swiping from top to bottom on screen while at top
                    if (ShiftPageViewController.getListView(owner).getFirstVisiblePosition() == 0 && owner.getTopOffset() > 0) {
                        owner.turnPage(false);
                    }
                } else if (ShiftPageViewController.getTouchDownX(owner) - y > 20) {
                    ShiftPageViewController.getListView(owner).setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                    // User is swiping from bottom to top on screen while at the end
                    if (owner.isAtListEnd(ShiftPageViewController.getListView(owner))) {
                        owner.turnPage(true);
                        owner.checkEndOfBook();
                    }
                } else if (!owner.openLinkAt(ev.getX(), y)) {
                    // A tap on a hypertext word opens its ad; other taps go to the tap zones.
                    // A tap needs reader state; it is created lazily here so the offset read below
                    // never sees null.
                    if (ShiftPageViewController.getReaderState(owner) == null) {
                        ShiftPageViewController.setReaderState(owner, new PageMetrics());
                    }
                    // A zero offset means no height has been stored yet, so the tap is handed to a
                    // ViewHeightTask posted on the list view with its Y; otherwise it is
                    // dispatched at once with the stored offset.
                    if (ShiftPageViewController.getReaderState(owner).offset == 0) {
                        ShiftPageViewController.getListView(owner).post(new ViewHeightTask(this, y));
                    } else if (ShiftPageViewController.getReaderState(owner).offset != 0) {
                        final int offset = ShiftPageViewController.getReaderState(owner).offset;
                        ShiftPageViewController.handleTouchZone(owner, y, offset);
                    }
                }
                break;
        }
        // Every action not returned above, moves included, still reaches the parent list view's
        // handling.
        return super.onTouchEvent(ev);
    }
}
