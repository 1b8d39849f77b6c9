/*
 * Adds automatic, eased scrolling along one axis to the scroll-page base. tick moves the end
 * coordinate along an easing curve and finishes the scroll once the distance moved passes a
 * threshold. calcDirection compares a touch point with the start point to choose the next,
 * previous or current page. setScrollTargets fills in default targets and start coordinates from
 * the sign of span.
 */
package app.reader2;

import view.TurnAxis;
import co.TurnDirection;

public abstract class AnimatedScrollPage extends ScrollPageBase {
    @Override
    public void tick(long millisecond) {
        super.tick(millisecond);

        if (!mode.Auto) {
            return;
        }

        // A null axis takes the horizontal branch.
        if (axis != null && !axis.horizontal) {
            // The end is the current position plus the eased fraction of span. For example, ease
            // 0.5 with span -800 at currentY 0 gives endY -400.
            endY = (int) (ease(millisecond) * span) + currentY;
            // 已滚过的距离不超过阈值时暂不结束
            if (Math.abs(currentY - endY) <= (mode == ScrollMode.AnimatedScrollingForward ? pageHeight : Math.abs(startY - currentY))) {
                return;
            }
        } else {
            endX = (int) (ease(millisecond) * span) + currentX;
            // This uses the same threshold as the vertical branch, measured against pageWidth in
            // forward mode and against the distance from startX otherwise.
            if (Math.abs(currentX - endX) <= (mode == ScrollMode.AnimatedScrollingForward ? pageWidth : Math.abs(startX - currentX))) {
                return;
            }
        }

        finishScroll();
    }

    public AnimatedScrollPage(PageCache pageCache) {
        super(pageCache);
    }

    @Override
    public TurnDirection calcDirection(int x, int y) {
        // With no axis yet, no direction can be inferred, so the page stays current.
        if (axis == null) {
            return TurnDirection.current;
        }
        // Only the rightToLeft and up axes are checked; any other axis, or a point equal to the
        // start, yields current. For example, with startX 500 and x 300 on rightToLeft the result
        // is next.
        if (axis == TurnAxis.rightToLeft) {
            if (startX > x) {
                return TurnDirection.next;
            } else if (startX < x) {
                return TurnDirection.previous;
            }
        }

        if (axis == TurnAxis.up) {
            if (startY > y) {
                return TurnDirection.next;
            } else if (startY < y) {
                return TurnDirection.previous;
            }
        }
        return TurnDirection.current;
    }

    @Override
    public void setScrollTargets(Integer xTarget, Integer yTarget) {
        if (axis != null && !axis.horizontal) {
            if (xTarget == null) {
                xTarget = 0;
            }
            if (yTarget == null) {
                // A negative span starts at the bottom edge and targets 3 px inside it; a positive
                // span starts at 0 and targets 3. For example, pageHeight 1000 with span -1 gives
                // startY 1000 and endY 997.
                yTarget = span < 0 ? pageHeight - 3 : 3;
            }
            startX = 0;
            startY = span < 0 ? pageHeight : 0;
        } else {
            if (xTarget == null) {
                xTarget = span < 0 ? pageWidth - 3 : 3;
            }
            if (yTarget == null) {
                yTarget = 0;
            }
            startX = span < 0 ? pageWidth : 0;
            startY = 0;
        }
        endX = xTarget;
        endY = yTarget;
    }

}
