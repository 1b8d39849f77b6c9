package io;

/**
 * How far a page is laid out: not yet, or ready to draw.
 */
public enum PaintState {
    Empty,
    Ready,
}
