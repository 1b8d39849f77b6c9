// Stand-in for the e-book engine's hull rectangle (from the reader AAR): a box from min to max on
// one axis and start to end on the other.
package io;

public class RangeSpan {
    public int min;
    public int max;
    public int start;
    public int end;

    public RangeSpan(int min, int max, int start, int end) {
        this.min = min;
        this.max = max;
        this.start = start;
        this.end = end;
    }

    public RangeSpan(RangeSpan other) {
        this(other.min, other.max, other.start, other.end);
    }
}
