/*
 * Tap kinds: single, single but not double, and double.
 */
package app.reader.control;

public enum TapGesture {
    singleTap,
    singleNotDoubleTap,
    doubleTap,
}
