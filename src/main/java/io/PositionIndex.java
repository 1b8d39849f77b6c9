/*
 * Groups a run of consecutive paragraphs from a shared list, starting at firstIndex, together with
 * the range they cover. endIndex starts one past firstIndex and may be raised by callers. getPages
 * copies out the current slice, and distanceTo measures from a point to the nearest rectangle of a
 * RangeList built from those pages.
 */
package io;

import java.util.List;

public final class PositionIndex {
    public static ElementFilter defaultFilter = new AcceptAllFilter();
    public int endIndex;
    public final int firstIndex;
    public Paragraph[] pages;
    public final List<Paragraph> paragraphs;
    public RangeList pageCache;
    public final ParagraphRange range;

    public PositionIndex(ParagraphRange pageRange, List<Paragraph> paraCache, int index) {
        this.range = pageRange;
        this.paragraphs = paraCache;
        this.firstIndex = index;
        this.endIndex = this.firstIndex + 1;
    }

    /**
     * Rebuilds the array when its length no longer equals endIndex - firstIndex, reading the list
     * under its lock.
     */
    public final Paragraph[] getPages() {
        if (this.pages == null || this.pages.length != this.endIndex - this.firstIndex) {
            synchronized (this.paragraphs) {
                this.pages = new Paragraph[this.endIndex - this.firstIndex];
                for (int i = 0; i < this.pages.length; i++) {
                    this.pages[i] = this.paragraphs.get(this.firstIndex + i);
                }
            }
        }
        return this.pages;
    }

    /**
     * Builds the RangeList on the first call and then keeps it. The distance is the larger of the
     * horizontal and vertical gaps to a rectangle, taking the smallest over all rectangles; a
     * point inside one returns 0 at once. For example, box x 10-50, y 100-120 and point (60, 90)
     * give gaps of 10 and 10, so 10. With no rectangles the result is Integer.MAX_VALUE.
     */
    public int distanceTo(int x, int y) {
        RangeList cache = this.pageCache;
        if (cache == null) {
            cache = new RangeList(getPages());
            this.pageCache = cache;
        }
        int res = Integer.MAX_VALUE;
        for (RangeSpan r : cache.ranges) {
            int xd = 0;
            int yd = 0;
            if (r.min > x) {
                xd = r.min - x;
            } else if (r.max < x) {
                xd = x - r.max;
            }
            if (r.start > y) {
                yd = r.start - y;
            } else if (r.end < y) {
                yd = y - r.end;
            }
            res = Math.min(res, Math.max(xd, yd));
            if (res == 0) {
                return 0;
            }
        }
        return res;
    }
}
