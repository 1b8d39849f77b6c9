/*
 * Yes-or-no test on a PositionIndex, such as BaseTextView's link filter.
 */
package io;

public interface ElementFilter {
    boolean accept(PositionIndex positionIndex);
}
